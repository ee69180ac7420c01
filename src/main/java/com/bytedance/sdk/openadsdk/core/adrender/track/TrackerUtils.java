/*
 * Returns a stashed view that nothing in the class assigns, so getStashedView yields null; every
 * other method, the down, up and touch getters and both touch handlers, returns void with an empty
 * body.
 */
package com.bytedance.sdk.openadsdk.core.adrender.track;

import android.view.View;

public class TrackerUtils {
    private View stashedView;

    public void getDownTime() {
    }

    public void getDownX() {
    }

    public void getDownY() {
    }

    public View getStashedView() {
        return stashedView;
    }

    public void getTouchInfo() {
    }

    public void getTouchSource() {
    }

    public void getUpTime() {
    }

    public void getUpX() {
    }

    public void getUpY() {
    }

    public void handleTouchDown(View p0) {
    }

    public void handleTouchUp(View p0) {
    }
}
