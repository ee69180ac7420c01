/*
 * Supplies the Looper that dispatching runs on: the dispatch config's looper when it has one,
 * otherwise a lazily created DispatchThread. start either reports readiness at once or registers
 * itself and starts that thread, which calls onThreadReady once its looper is prepared.
 */
package com.bytedance.sdk.component.ei.dispatch;

import android.os.Looper;

import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;

public class ThreadController {

    public final RequestConfig config;
    public final TaskScheduler loader;
    /**
     * Volatile so the double-checked creation in getThread publishes a fully constructed thread.
     */
    private volatile DispatchThread thread;

    public ThreadController(RequestConfig config, TaskScheduler loader) {
        this.config = config;
        this.loader = loader;
    }

    public DispatchThread getThread() {
        if (thread == null) {
            synchronized (this) {
                if (thread == null) {
                    thread = new DispatchThread();
                }
            }
        }
        return thread;
    }

    public void onThreadReady() {
    }

    public Looper getLooper() {
        DispatchConfig dispatch = config.getDispatchConfig();
        if (dispatch != null && dispatch.getLooper() != null) {
            return dispatch.getLooper();
        }
        // HandlerThread.getLooper returns null before the thread is started and blocks until the
        // looper exists afterwards, so call start first.
        return getThread().getLooper();
    }

    public void start() {
        DispatchConfig dispatch = config.getDispatchConfig();
        if (dispatch != null && dispatch.getLooper() != null) {
            onThreadReady();
            return;
        }
        DispatchThread t = getThread();
        // Registered before start so onLooperPrepared finds the listener.
        t.setListener(this);
        t.start();
    }
}
