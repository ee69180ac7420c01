/*
 * Box type whose body begins with one int, stored in value; readBody skips any bytes after it.
 */
package com.bytedance.adsdk.mp4.box;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;
import com.secure.text.codec.StringDecoder;

import java.io.IOException;

public class VersionBox extends Box {
    public static final int TYPE = Box.fourCC(StringDecoder.decrypt(new byte[]{}, 49));

    public int value;

    @Override // com.bytedance.adsdk.mp4.box.Box
    public void parseFields(BoxDataReader reader) throws IOException {
        this.value = reader.readInt();
    }
}
