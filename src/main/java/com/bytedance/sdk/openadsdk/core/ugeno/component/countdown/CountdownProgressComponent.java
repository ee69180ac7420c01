package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.ProgressBar;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** A template's countdown bar: the share of the duration played; it turns opaque once the ad may be skipped. */
public class CountdownProgressComponent extends BaseView<ProgressBar> {
    public CountdownProgressComponent(Context context) {
        super(context);
    }

    @Override
    public ProgressBar createView() {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void update(int duration, int currentTime, int remainTime, boolean canSkip) {
        if (view != null) {
            view.setMax(Math.max(duration, 0));
            view.setProgress(Math.min(currentTime, duration));
            view.setAlpha(canSkip ? 1f : 0.6f);
        }
    }
}
