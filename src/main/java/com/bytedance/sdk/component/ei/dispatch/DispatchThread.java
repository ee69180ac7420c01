/*
 * A HandlerThread that, once its looper is prepared, calls onThreadReady on the registered
 * ThreadController; the listener must be set before start for that callback to fire.
 */
package com.bytedance.sdk.component.ei.dispatch;

import android.os.HandlerThread;

import app.text.crypto.strings.codec.StringDecoder;

public class DispatchThread extends HandlerThread {

    private ThreadController listener;

    public DispatchThread() {
        super(StringDecoder.decode(new byte[]{}, 36));
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        // Copied to a local so the null check and the call use the same reference.
        ThreadController listener = this.listener;
        if (listener != null) {
            listener.onThreadReady();
        }
    }

    public void setListener(ThreadController listener) {
        this.listener = listener;
    }
}
