package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * The splash's countdown, which is also its skip button: it shows the seconds left, counts them down once started
 * (not while paused) and tells its listener when they run out.
 */
public class qv {
    private final TextView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int seconds = 5;
    private int left;
    private boolean paused;
    private boolean running;
    private vf listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) {
                return;
            }
            left--;
            show();
            if (left <= 0) {
                running = false;
                if (listener != null) {
                    listener.vf();
                }
            } else {
                main.postDelayed(this, 1000);
            }
        }
    };

    public qv(Context context) {
        view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        left = seconds;
        show();
    }

    public View getView() {
        return view;
    }

    public void setCountDownTime(int seconds) {
        this.seconds = seconds;
        if (!running) {
            left = seconds;
            show();
        }
    }

    public void setCountdownListener(vf listener) {
        this.listener = listener;
    }

    /** Pauses the countdown, or goes on with it. */
    public void vf(boolean paused) {
        this.paused = paused;
        main.removeCallbacks(tick);
        if (!paused && running) {
            main.postDelayed(tick, 1000);
        }
    }

    /** Starts counting down from the set time. */
    public void vf() {
        if (running) {
            return;
        }
        running = true;
        left = seconds;
        show();
        if (!paused) {
            main.postDelayed(tick, 1000);
        }
    }

    private void show() {
        view.setText("Skip " + Math.max(left, 0));
    }
}
