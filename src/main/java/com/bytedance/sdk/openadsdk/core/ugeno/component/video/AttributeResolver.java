/*
 * Overrides resolvePath in a tinted image widget with a fixed lookup table of five attribute
 * names.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.video;

import android.content.Context;

import com.text.decoder.util.StringDecoder;

import com.bytedance.adsdk.ugeno.widget.shapeimage.TintedImageWidget;

/**
 * Translates a known attribute name into another name; unknown names give an empty string.
 */
public class AttributeResolver extends TintedImageWidget {

    public AttributeResolver(Context context) {
        super(context);
    }

    @Override
    public String resolvePath(String str) {
        char c;
        // The hashCode picks a candidate name and equals confirms it, so a hash collision still
        // yields 65535; a null str throws NullPointerException here.
        switch (str.hashCode()) {
            case -282781070:
                if (str.equals(app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 141))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 3015911:
                if (str.equals(StringDecoder.decode(new byte[]{}, 219))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 3327403:
                if (str.equals(StringDecoder.decode(new byte[]{}, 208))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 94756344:
                if (str.equals(StringDecoder.decode(new byte[]{}, 59))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 104264043:
                if (str.equals(app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 44))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The index picks the result. Case 4 returns the same decoded constant that case 2 matches
        // as input, so one name is both a key and an output.
        switch (c) {
            case 0:
                return app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 50);
            case 1:
                return app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 122);
            case 2:
                return app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 103);
            case 3:
                return StringDecoder.decode(new byte[]{}, 196);
            case 4:
                return StringDecoder.decode(new byte[]{}, 59);
            // Any name outside the five, including a hash collision, falls through to the empty
            // string.
            default:
                return "";
        }
    }

}
