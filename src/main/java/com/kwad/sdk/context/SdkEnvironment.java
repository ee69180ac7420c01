package com.kwad.sdk.context;

import com.kwad.sdk.SdkStatus;

/**
 * Whether the SDK has been started, as the context helpers ask it ({@link SdkStatus} keeps the flag).
 */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    private SdkEnvironment() {
    }

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return SdkStatus.getInstance().isAvailable();
    }
}
