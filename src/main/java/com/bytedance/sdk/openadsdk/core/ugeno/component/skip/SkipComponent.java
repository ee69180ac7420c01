package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;

/** A template's skip text: it takes clicks (and shows full) only once the ad may be skipped. */
public class SkipComponent extends BaseTextWidget {
    public SkipComponent(Context context) {
        super(context);
    }

    public void setSkippable(boolean canSkip) {
        if (view != null) {
            view.setEnabled(canSkip);
            view.setAlpha(canSkip ? 1f : 0.5f);
        }
    }
}
