/*
 * Races a web-view render against a timer and reports the outcome to a callback. start schedules a
 * TimeoutRunnable for the configured milliseconds and starts rendering. Success cancels the timer
 * and calls onRenderSuccess, while a render error or the timer, with code 107, goes to onFailure.
 * onFailure tells the config's error listener, then lets the callback fall back or calls
 * onRenderFail. The callback's finished flag and this object's finished flag stop a late result
 * from being reported again.
 */
package com.bytedance.sdk.component.adexpress.timer;

import android.content.Context;
import android.view.View;

import app.text.crypto.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.webcache.BaseWebViewHolder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutController implements Cancellable {

    private Context context;
    private AdConfig config;
    private BaseWebViewHolder renderer;
    private TimeoutParams params;
    private ScheduledFuture<?> timeoutFuture;

    /**
     * Set once a failure has been handled, so a later timeout or error is dropped here.
     */
    private AtomicBoolean finished;

    public TimeoutController(Context context, AdConfig config, BaseWebViewHolder renderer, TimeoutParams
            params) {
        this.context = context;
        this.config = config;
        this.params = params;
        this.finished = new AtomicBoolean(false);
        this.renderer = renderer;
        // The params become the renderer's view listener before any render starts.
        renderer.setViewListener(this.params);
    }

    private void cancelTimeout() {
        try {
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                // Passing false lets a timeout that is already running finish rather than
                // interrupting it; clearing the field makes repeat calls no-ops.
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable t) {
            Logger2.log(t);
        }
    }

    public class TimeoutRunnable implements Runnable {
        private int mode;
        public Callback callback;

        public TimeoutRunnable(int mode, Callback callback) {
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Only mode 1 acts, and start always passes 1: the renderer is paused, then failure
            // 107 is reported.
            if (mode == 1) {
                getRenderer(TimeoutController.this).setPaused(true);
                notifyFailure(TimeoutController.this, callback, 107, null);
            }
        }
    }

    public BaseWebViewHolder getRendererInstance() {
        return renderer;
    }

    @Override
    public boolean start(Callback callback) {
        int timeout = config.getTimeout();
        // A negative timeout fails at once with code 107 and a message ending in the value, e.g.
        // -1, and nothing renders; start returns true either way.
        if (timeout < 0) {
            onFailure(callback, 107,
                    StringDecoder.decode(new byte[]{}, 67)
                            .concat(String.valueOf(timeout)));
        } else {
            timeoutFuture = Scheduler2.schedule(new TimeoutRunnable(1, callback), timeout, TimeUnit.MILLISECONDS);//设置一个定时器

            renderer.render(new LoadCallback() {
                @Override
                public void onSuccess(View view, AdResult res) {
                    // Cancelling first keeps the timer from reporting a failure after a success.
                    cancelTimeoutOf(TimeoutController.this);
                    if (callback.isFinished()) {
                        return;
                    }
                    AdListener listener = callback.getListener();
                    if (listener == null) {
                        return;
                    }
                    listener.onRenderSuccess(getRenderer(TimeoutController.this), res);
                    // Marked finished only after the listener runs, and not at all when there is
                    // no listener.
                    callback.setFinished(true);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    notifyFailure(TimeoutController.this, callback, errorCode, errorMessage);
                }
            });
        }
        return true;
    }

    @Override
    public void cancel() {
        // Releases the renderer, then stops the timer.
        renderer.release();
        cancelTimeout();
    }

    private void onFailure(Callback callback, int errCode, String errMsg) {
        if (callback.isFinished()) {
            return;
        }
        if (finished.get()) {
            return;
        }
        cancelTimeout();

        // The error listener hears every failure that gets this far, even ones that fallback
        // recovers.
        config.getErrorListener().onError(errCode, errMsg);

        if (callback.canFallback(this)) {
            callback.fallback(this);
        } else {
            if (callback.isFinished()) {
                return;
            }
            AdListener listener = callback.getListener();
            if (listener == null) {
                return;
            }

            // Marked finished before onRenderFail, so anything that listener triggers sees the
            // callback as done.
            callback.setFinished(true);
            listener.onRenderFail(errCode);
        }
        // Reached after a fallback or a reported failure; the early returns above leave the flag
        // clear.
        finished.getAndSet(true);
    }

    public static BaseWebViewHolder getRenderer(TimeoutController controller) {
        return controller.renderer;
    }

    public static void cancelTimeoutOf(TimeoutController controller) {
        controller.cancelTimeout();
    }

    public static void notifyFailure(TimeoutController controller, Callback callback, int errCode, String errMsg) {
        controller.onFailure(callback, errCode, errMsg);
    }
}
