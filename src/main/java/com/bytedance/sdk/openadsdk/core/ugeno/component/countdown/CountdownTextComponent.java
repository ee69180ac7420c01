/*
 * Text widget that shows the remaining count as a bare number and ignores the elapsed time and the
 * total.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;

/** A template's countdown text: the time left. */
public class CountdownTextComponent extends BaseTextWidget {
    public CountdownTextComponent(Context context) {
        super(context);
    }

    /**
     * For example, update(5, 10, 15) sets the text to "5"; while view is null, the call changes
     * nothing.
     */
    public void update(int remainTime, int currentTime, int total) {
        if (view != null) {
            view.setText(String.valueOf(remainTime));
        }
    }
}
