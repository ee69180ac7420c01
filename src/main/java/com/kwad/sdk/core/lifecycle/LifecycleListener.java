package com.kwad.sdk.core.lifecycle;

import android.os.Bundle;

/**
 * Hears the lifecycle of the host's pages (of type {@code T}) that {@link AppStateHolder} follows.
 */
public interface LifecycleListener<T> {
    void onCreated(Object page, Bundle savedState);

    void onDestroyed(Object page);

    default void onResumed(Object page) {
    }

    default void onPaused(Object page) {
    }
}
