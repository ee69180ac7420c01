/*
 * Box type whose body starts with two ints, kept in first and second; readBody skips any further
 * declared body.
 */
package com.bytedance.adsdk.mp4.box;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;

import java.io.IOException;

import app.text.crypto.util.codec.TextDecoder;

public class PairBox extends Box {
    public static final int TYPE = Box.fourCC(TextDecoder.decrypt(new byte[]{}, 149));
    public int first;
    public int second;

    @Override // com.bytedance.adsdk.mp4.box.Box
    public void parseFields(BoxDataReader reader) throws IOException {
        this.first = reader.readInt();
        this.second = reader.readInt();
    }
}
