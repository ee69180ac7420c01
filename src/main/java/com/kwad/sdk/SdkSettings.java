/*
 * Exposes run settings through one eagerly created instance; debug counts as on only when
 * DebugFlags.debug equals Boolean.TRUE.
 */
package com.kwad.sdk;

import com.kwad.sdk.core.log.DebugFlags;

/**
 * The SDK's run settings.
 */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return Boolean.TRUE.equals(DebugFlags.debug);
    }
}
