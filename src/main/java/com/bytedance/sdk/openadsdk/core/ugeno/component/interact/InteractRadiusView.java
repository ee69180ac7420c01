/*
 * A frame widget that takes one template attribute holding four corner radii. It keeps the raw
 * text and parses it into a four-element float array each time render runs, before the base
 * render. Each entry is passed through TemplateFormatter with the widget's data, so it can resolve
 * against the data bound at render time.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.widget.layout.BaseFrameWidget;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.upie.format.TemplateFormatter;
import com.strings.text.decoder.TextDecoder;

import app.text.crypto.strings.codec.StringDecoder;

public class InteractRadiusView extends BaseFrameWidget {
    private String radiusValue;
    /**
     * Starts at zero; an entry that is empty or fails to parse keeps the value already stored for
     * that corner.
     */
    private final float[] cornerRadii = {0.0f, 0.0f, 0.0f, 0.0f};

    public InteractRadiusView(Context context) {
        super(context);
    }

    private void parseCornerRadii(String str) {
        String[] split;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String trim = str.trim();
        // The first and last characters are dropped as a wrapper and the rest is split. Text of
        // two characters or fewer, or a split that does not give exactly four parts, leaves all
        // radii unchanged.
        if (trim.length() <= 2 || (split = trim.substring(1, trim.length() - 1).split(StringDecoder.decode(new byte[]{}, 211))) == null || split.length != 4) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= split.length) {
                return;
            }
            String str2 = split[i];
            if (!TextUtils.isEmpty(str2)) {
                String format = TemplateFormatter.format(str2.trim(), this.data);
                try {
                    this.cornerRadii[i] = Float.parseFloat(format);
                } catch (NumberFormatException e) {
                    Logger2.log(e);
                }
            }
            i++;
        }
    }

    public float[] getCornerRadii() {
        // Returns the field itself, so callers share the array that the next render overwrites.
        return this.cornerRadii;
    }

    @Override
    public void applyAttribute(String str, String str2) {
        if (TextUtils.equals(str, TextDecoder.decode(new byte[]{}, 119))) {
            // The text is only stored here; parsing waits for render, when the template data is
            // available.
            this.radiusValue = str2;
        } else {
            super.applyAttribute(str, str2);
        }
    }

    @Override
    public void render() {
        parseCornerRadii(this.radiusValue);
        super.render();
    }
}
