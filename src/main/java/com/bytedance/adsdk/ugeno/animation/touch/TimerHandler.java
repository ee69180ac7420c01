/*
 * Hands out one-shot timers that post to the main looper. Start replaces any pending post and
 * cancel removes it. When the delay elapses, the listener is ticked with state 1 if one is set.
 */
package com.bytedance.adsdk.ugeno.animation.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.adsdk.ugeno.view.BaseView;

/**
 * Makes the timers of timed node actions: a timer ticks once with state 1 when its interval (seconds) is over.
 */
public class TimerHandler {

    public Timer create(Context context, BaseView view) {
        return new HandlerTimer();
    }

    public interface Timer {
        void setInterval(float seconds);

        void setListener(TimerListener listener);

        void start();

        void cancel();
    }

    public interface TimerListener {
        void onTick(int state);
    }

    private static class HandlerTimer implements Timer, Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private float seconds;
        private TimerListener listener;

        @Override
        public void setInterval(float seconds) {
            this.seconds = seconds;
        }

        @Override
        public void setListener(TimerListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() {
            // Removing any pending post first keeps a restarted timer from firing twice.
            handler.removeCallbacks(this);
            // Seconds become milliseconds and are truncated: 1.5 gives a 1500 ms delay, and 0.0004
            // gives 0.
            handler.postDelayed(this, (long) (seconds * 1000));
        }

        @Override
        public void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // The listener is read when the timer fires, so setting it after start still takes
            // effect.
            if (listener != null) {
                listener.onTick(1);
            }
        }
    }
}
