/*
 * Box type that reads two ints and then a fixed run of bytes into payload; the rest of the
 * declared body is skipped.
 */
package com.bytedance.adsdk.mp4.box;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;

import java.io.IOException;

import app.text.crypto.util.codec.TextDecoder;

public class TrackHeaderBox extends Box {
    /**
     * Its length, 5, sets how many bytes parseFields requests.
     */
    public byte[] payload = new byte[5];
    public int reserved1;
    public int reserved2;
    public static final int TYPE = Box.fourCC(TextDecoder.decrypt(new byte[]{}, 25));

    @Override // com.bytedance.adsdk.mp4.box.Box
    public void parseFields(BoxDataReader reader) throws IOException {
        this.reserved1 = reader.readInt();
        this.reserved2 = reader.readInt();
        byte[] bArr = this.payload;
        reader.read(bArr, 0, bArr.length);
    }
}
