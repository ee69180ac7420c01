/*
 * Box type with no parsed fields; its entire declared body is skipped.
 */
package com.bytedance.adsdk.mp4.box;

import com.secure.text.codec.StringDecoder;

public class SampleBox extends Box {
    public static final int TYPE = Box.fourCC(StringDecoder.decrypt(new byte[]{}, 193));
}
