/*
 * Maps each remote download callback onto one listener method: onProgress to onDownloadActive,
 * onSuspend to onDownloadPaused, onFailure to onDownloadFailed, onComplete to onDownloadFinished,
 * onFinish to onInstalled and onReset to onIdle. Each call reads the listener once and drops the
 * event when it is null, so calls that start after release are ignored.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.client;

import android.os.Binder;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.core.RemoteCallback;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;

/**
 * The binder through which the SDK's service tells a download's progress to its listener in this process; it
 * lets go of the listener once released.
 */
public class CallbackStub extends Binder implements RemoteCallback {
    /**
     * Volatile, so a release on one thread is seen by the binder threads that deliver events.
     */
    private volatile DownloadEventListener listener;

    public CallbackStub(DownloadEventListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the field does not stop calls that have already passed their null check; those
     * still reach the old listener.
     */
    public void release() {
        listener = null;
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so the object handed to the remote side is this instance.
        return this;
    }

    @Override
    public void onComplete(long total, String fileName, String appName) {
        // Copying the field into a local variable keeps a concurrent release from turning the
        // checked value null before the call.
        DownloadEventListener l = listener;
        if (l != null) {
            l.onDownloadFinished(total, fileName, appName);
        }
    }

    @Override
    public void onFailure(long total, long current, String fileName, String appName) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onDownloadFailed(total, current, fileName, appName);
        }
    }

    @Override
    public void onFinish(String fileName, String appName) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onInstalled(fileName, appName);
        }
    }

    @Override
    public void onProgress(long total, long current, String fileName, String appName) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onDownloadActive(total, current, fileName, appName);
        }
    }

    @Override
    public void onReset() {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onIdle();
        }
    }

    @Override
    public void onSuspend(long total, long current, String fileName, String appName) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onDownloadPaused(total, current, fileName, appName);
        }
    }
}
