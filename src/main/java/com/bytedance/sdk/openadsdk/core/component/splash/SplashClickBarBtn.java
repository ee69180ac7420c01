package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The splash's click bar: a button with the ad's button text at the bottom of the splash. */
public class SplashClickBarBtn extends TextView {
    public SplashClickBarBtn(Context context, String text) {
        super(context);
        setText(text == null || text.isEmpty() ? "Open" : text);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC1E88E5);
        setGravity(Gravity.CENTER);
    }
}
