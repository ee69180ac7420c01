package com.bytedance.sdk.openadsdk.core.interaction.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The download listeners of one ad's click handler: each download step is told to every one of them. */
public class DownloadListenerGroup {
    private final List<DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean eventSent;

    public void add(DownloadEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clear() {
        listeners.clear();
    }

    public void onStart() {
        for (DownloadEventListener listener : listeners) {
            listener.onIdle();
        }
    }

    public void onActive(long current, long total, String fileName, String appName) {
        for (DownloadEventListener listener : listeners) {
            listener.onDownloadActive(total, current, fileName, appName);
        }
    }

    public void onPaused(long current, long total, String fileName, String appName) {
        for (DownloadEventListener listener : listeners) {
            listener.onDownloadPaused(total, current, fileName, appName);
        }
    }

    public void onFailed(long current, long total, String fileName, String appName) {
        for (DownloadEventListener listener : listeners) {
            listener.onDownloadFailed(total, current, fileName, appName);
        }
    }

    public void onFinished(long total, String fileName, String appName) {
        for (DownloadEventListener listener : listeners) {
            listener.onDownloadFinished(total, fileName, appName);
        }
    }

    public void onInstalled(String fileName, String appName) {
        for (DownloadEventListener listener : listeners) {
            listener.onInstalled(fileName, appName);
        }
    }

    /** Whether the ad's pending events were already sent on an earlier progress step; from now on they are. */
    public boolean isEventSent() {
        boolean sent = eventSent;
        eventSent = true;
        return sent;
    }
}
