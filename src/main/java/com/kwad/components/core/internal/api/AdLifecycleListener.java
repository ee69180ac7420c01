package com.kwad.components.core.internal.api;

/**
 * Told when an ad shows (enters) and when it goes (exits).
 */
public interface AdLifecycleListener {
    void onAdEnter(AdInternalApi ad);

    void onAdExit(AdInternalApi ad);
}
