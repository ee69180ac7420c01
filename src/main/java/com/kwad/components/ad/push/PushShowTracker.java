package com.kwad.components.ad.push;

/**
 * Whether a push ad shows now, and how many showed since the app started.
 */
public final class PushShowTracker {
    private static final PushShowTracker INSTANCE = new PushShowTracker();
    private boolean showing;
    private int showCount;

    public static PushShowTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onShow() {
        showing = true;
        showCount++;
    }

    public synchronized void onDismiss() {
        showing = false;
    }
}
