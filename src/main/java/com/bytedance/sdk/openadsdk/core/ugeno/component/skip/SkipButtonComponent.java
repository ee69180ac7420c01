/*
 * Skip-button text widget that can be moved to given x and y offsets.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;

/** A template's skip button, placed where the countdown says. */
public class SkipButtonComponent extends BaseTextWidget {
    public SkipButtonComponent(Context context) {
        super(context);
    }

    /**
     * setX and setY take pixel positions within the parent, so setPosition(40, 80) places the view
     * at 40,80; while view is null, the call does nothing.
     */
    public void setPosition(int x, int y) {
        if (view != null) {
            view.setX(x);
            view.setY(y);
        }
    }
}
