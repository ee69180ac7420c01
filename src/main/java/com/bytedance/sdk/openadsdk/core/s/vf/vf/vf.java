package com.bytedance.sdk.openadsdk.core.s.vf.vf;

import android.view.View;

/**
 * A click listener's splash part: the splash ad it belongs to (told of each click through its u()), its download
 * widget, and the listener told of the click's view and action type.
 */
public class vf {
    /** Told of a click: its view and the ad's action (interaction) type. */
    public interface vf_2 {
        void vf(View view, int actionType);
    }

    private com.bytedance.sdk.openadsdk.kk.m.s.s splashAd;
    private com.bytedance.sdk.openadsdk.core.fc.s.m widget;
    private vf_2 listener;

    public void vf(com.bytedance.sdk.openadsdk.kk.m.s.s splashAd) {
        this.splashAd = splashAd;
    }

    public void vf(com.bytedance.sdk.openadsdk.core.fc.s.m widget) {
        this.widget = widget;
    }

    public void vf(vf_2 listener) {
        this.listener = listener;
    }

    /** A click on the view: the splash ad and the listener hear of it; the widget's handler is checked again. */
    public void onClick(View view, int actionType) {
        if (splashAd != null) {
            splashAd.u();
        }
        if (widget != null) {
            widget.vf();
        }
        if (listener != null) {
            listener.vf(view, actionType);
        }
    }
}
