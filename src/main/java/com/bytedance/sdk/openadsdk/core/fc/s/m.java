package com.bytedance.sdk.openadsdk.core.fc.s;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.fc.click.AdClickHandler;

/** The splash's download widget: the ad's click handler, its download listener, its activity and its release. */
public class m {
    private final AdClickHandler handler;

    public m(AdClickHandler handler) {
        this.handler = handler;
    }

    public void vf(vf listener) {
        handler.addListener(listener);
    }

    /** The splash is shown: the handler's state is checked again. */
    public void vf() {
        handler.refresh();
    }

    /** Sets the handler up (the result of the show so far). */
    public void vf(boolean result) {
        handler.setup(result);
    }

    public void vf(Activity activity) {
        handler.attachActivity(activity);
    }

    public void s() {
        handler.release();
    }
}
