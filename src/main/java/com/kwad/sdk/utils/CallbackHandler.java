package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to a callback it does not keep alive.
 */
public class CallbackHandler extends Handler {
    public interface Callback {
        void handleMsg(Message message);
    }

    private final WeakReference<Callback> callback;

    public CallbackHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message message) {
        Callback target = callback.get();
        if (target != null) {
            target.handleMsg(message);
        }
    }
}
