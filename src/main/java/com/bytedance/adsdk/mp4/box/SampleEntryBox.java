/*
 * Box type that reads a fixed sequence from its body: five ints, two shorts, then two bytes,
 * leaving any remainder to the skip in readBody.
 */
package com.bytedance.adsdk.mp4.box;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;
import com.secure.text.codec.StringDecoder;

import java.io.IOException;

public class SampleEntryBox extends Box {
    public static final int TYPE = Box.fourCC(StringDecoder.decrypt(new byte[]{}, 215));
    public byte byteA;
    public byte byteB;
    public int param1;
    public int param2;
    public int param3;
    public int param4;
    public int param5;
    public short shortA;
    public short shortB;

    @Override // com.bytedance.adsdk.mp4.box.Box
    public void parseFields(BoxDataReader reader) throws IOException {
        // The read order must match the stream layout; a size smaller than these fields makes
        // readBody throw.
        this.param1 = reader.readInt();
        this.param2 = reader.readInt();
        this.param3 = reader.readInt();
        this.param4 = reader.readInt();
        this.param5 = reader.readInt();
        this.shortA = reader.readShort();
        this.shortB = reader.readShort();
        this.byteA = reader.readByte();
        this.byteB = reader.readByte();
    }
}
