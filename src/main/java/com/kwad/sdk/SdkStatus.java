package com.kwad.sdk;

/**
 * Whether the SDK has started.
 */
public final class SdkStatus {
    private static final SdkStatus INSTANCE = new SdkStatus();
    private volatile boolean available;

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
}
