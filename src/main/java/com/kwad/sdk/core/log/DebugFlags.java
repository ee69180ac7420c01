package com.kwad.sdk.core.log;

/**
 * Whether the SDK logs its debug and verbose lines (set from the app's config at init).
 */
public final class DebugFlags {
    public static Boolean debug = false;

    private DebugFlags() {
    }
}
