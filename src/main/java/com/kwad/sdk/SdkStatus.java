/*
 * Records whether the SDK has started and when its start began, in one eagerly created instance;
 * the setters are package-private, so code outside this package can only read them.
 */
package com.kwad.sdk;

/**
 * Whether the SDK has started.
 */
public final class SdkStatus {
    private static final SdkStatus INSTANCE = new SdkStatus();
    /**
     * Volatile, so a thread that did not run init sees the flag at once.
     */
    private volatile boolean available;
    private volatile long initStartTime;

    private SdkStatus() {
    }

    public static SdkStatus getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return available;
    }

    void setAvailable(boolean available) {
        this.available = available;
    }

    /** When the SDK's start began (elapsed realtime). */
    public long getInitStartTime() {
        return initStartTime;
    }

    void setInitStartTime(long initStartTime) {
        this.initStartTime = initStartTime;
    }
}
