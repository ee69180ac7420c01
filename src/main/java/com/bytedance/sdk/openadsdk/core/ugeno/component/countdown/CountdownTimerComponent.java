package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;

/** A template's timer: the time left out of the countdown's total. */
public class CountdownTimerComponent extends BaseTextWidget {
    public CountdownTimerComponent(Context context) {
        super(context);
    }

    public void update(int remainTime, int currentTime, int total) {
        if (view != null) {
            view.setText(total > 0 ? remainTime + "/" + total : String.valueOf(remainTime));
        }
    }
}
