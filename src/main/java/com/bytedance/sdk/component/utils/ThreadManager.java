package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bytedance.sdk.component.thread.handler.HandlerThreadPool;

/** The SDK's shared handlers: the main thread, one background looper thread, and the pooled worker. */
public final class ThreadManager {
    private static volatile Handler mainHandler;
    private static volatile HandlerThread handlerThread;
    private static volatile Handler handler;

    private ThreadManager() {
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            synchronized (ThreadManager.class) {
                if (handlerThread == null) {
                    HandlerThread thread = new HandlerThread("csj_handler");
                    thread.start();
                    handlerThread = thread;
                }
            }
        }
        return handlerThread;
    }

    /** The handler on the SDK's background looper thread. */
    public static Handler getHandler() {
        if (handler == null) {
            synchronized (ThreadManager.class) {
                if (handler == null) {
                    handler = new Handler(getHandlerThread().getLooper());
                }
            }
        }
        return handler;
    }

    /** The pooled work handler of HandlerThreadPool, used instead of the default one when settings ask. */
    public static Handler getAlternateHandler() {
        return HandlerThreadPool.getInstance().getWorkHandler();
    }
}
