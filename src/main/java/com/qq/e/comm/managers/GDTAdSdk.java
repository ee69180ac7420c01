package com.qq.e.comm.managers;

import android.content.Context;

/** Starts the GDT SDK: {@link #initWithoutStart} keeps the app id, {@link #start} loads the plugin. */
public final class GDTAdSdk {

    /** Told whether the SDK started. */
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        a.b().init(context, appId);
    }

    public static void start(OnStartListener listener) {
        boolean started = a.b().start();
        if (listener == null) {
            return;
        }
        if (started) {
            listener.onStartSuccess();
        } else {
            listener.onStartFailed(new IllegalStateException("GDT SDK not initialised or its plugin not loaded"));
        }
    }
}
