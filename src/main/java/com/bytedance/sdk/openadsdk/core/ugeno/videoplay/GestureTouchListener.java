package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** The swipe hint's touch: a swipe up longer than the distance (px) triggers, any other touch dismisses. */
public class GestureTouchListener implements View.OnTouchListener {
    private final Callback callback;
    private final int distance;
    private float downY;

    public GestureTouchListener(Context context, Callback callback, int distance) {
        this.callback = callback;
        this.distance = distance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (downY - event.getY() > distance) {
                    callback.onTriggered();
                } else {
                    callback.onDismissed();
                }
                return true;
            default:
                return true;
        }
    }

    public interface Callback {
        void onTriggered();

        void onDismissed();
    }
}
