package com.bytedance.sdk.openadsdk.core.adrender.track;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;

/** The last touch on an interaction's view: where (the view's centre on screen) and when it went down and up. */
public class TrackerUtils {
    private View stashedView;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private long downTime;
    private long upTime;

    public long getDownTime() {
        return downTime;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public View getStashedView() {
        return stashedView;
    }

    /** How long the touch lasted (ms). */
    public long getTouchInfo() {
        return upTime - downTime;
    }

    public int getTouchSource() {
        return InputDevice.SOURCE_TOUCHSCREEN;
    }

    public long getUpTime() {
        return upTime;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    public void handleTouchDown(View p0) {
        stashedView = p0;
        float[] centre = centre(p0);
        downX = centre[0];
        downY = centre[1];
        downTime = SystemClock.elapsedRealtime();
    }

    public void handleTouchUp(View p0) {
        float[] centre = centre(p0);
        upX = centre[0];
        upY = centre[1];
        upTime = SystemClock.elapsedRealtime();
    }

    private static float[] centre(View view) {
        int[] at = view == null ? null : ScreenUtils2.getLocationOnScreen(view);
        if (at == null) {
            return new float[]{0, 0};
        }
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }
}
