package com.kwad.sdk.core.appstate;

/** Told when the app comes back to the foreground or goes to the background. */
public interface AppStateListener {
    void onBackToForeground();

    void onBackToBackground();
}
