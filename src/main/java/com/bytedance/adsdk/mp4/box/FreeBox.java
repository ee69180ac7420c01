/*
 * Box type with no fields of its own; readBody skips its whole body.
 */
package com.bytedance.adsdk.mp4.box;

import app.text.crypto.util.codec.TextDecoder;

public class FreeBox extends Box {
    public static final int TYPE = Box.fourCC(TextDecoder.decrypt(new byte[]{}, 150));
}
