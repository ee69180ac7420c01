/*
 * Supplies one shared Android Handler, created lazily. The RequestConfig passed to the first
 * getInstance call decides whether messages run on a Looper the config supplies or on a
 * HandlerThread this class starts. getHandler builds the Handler on first use, with double-checked
 * locking on the class lock. It also starts a new thread and Handler if its own thread has
 * stopped.
 */
package com.bytedance.sdk.component.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.RequestConfig;

import guard.runtime.strings.decoder.table.ByteDecoder;

public class HandlerHolder {
    private static volatile HandlerHolder instance = null;
    /**
     * getTimeoutMs falls back to 3000 whenever this holds zero or less.
     */
    private static int timeoutMs = 3000;
    /**
     * Volatile so the double-checked checks in getHandler see a thread or handler that another
     * thread has already published.
     */
    private volatile HandlerThread thread = null;
    private volatile Handler handler = null;
    private Looper looper = null;

    /**
     * The supplied Looper is used only when the config, its dispatch config and its looper are all
     * non-null. Otherwise a thread is started at once, and its Handler is made later in
     * getHandler.
     */
    private HandlerHolder(RequestConfig requestConfig) {
        if (requestConfig != null 
            && requestConfig.getDispatchConfig() != null 
            && requestConfig.getDispatchConfig().getLooper() != null) {
            this.looper = requestConfig.getDispatchConfig().getLooper();
        } else {
            this.thread = new HandlerThread(
                ByteDecoder.decodeString(new byte[]{}, 160), 
                10
            );
            this.thread.start();
        }
    }

    /**
     * Only the first call's config takes effect; later calls return the same instance and ignore
     * their argument, including null.
     */
    public static HandlerHolder getInstance(RequestConfig requestConfig) {
        if (instance == null) {
            synchronized (HandlerHolder.class) {
                if (instance == null) {
                    instance = new HandlerHolder(requestConfig);
                }
            }
        }
        return instance;
    }

    public int getTimeoutMs() {
        if (timeoutMs <= 0) {
            timeoutMs = 3000;
        }
        return timeoutMs;
    }

    // Prefers the configured looper; otherwise uses the own thread, recreating it if it is gone.
    public Handler getHandler() {
        // With a supplied Looper the handler is created once and never replaced.
        if (looper != null) {
            if (handler == null) {
                synchronized (HandlerHolder.class) {
                    if (handler == null) {
                        handler = new Handler(looper);
                    }
                }
            }
            return handler;
        } else if (thread == null || !thread.isAlive()) {
            synchronized (HandlerHolder.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(
                        StringDecoder.decode(new byte[]{}, 14), 
                        -1
                    );
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        } else {
            if (handler == null) {
                synchronized (HandlerHolder.class) {
                    if (handler == null) {
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
            return handler;
        }
        // Reached only after the rebuild branch, returning the handler created there or by a
        // thread that won the lock first.
        return handler;
    }
}
