package com.kwad.sdk.core.appstate;

/** An {@link AppStateListener} that does nothing until overridden. */
public class AppStateAdapter implements AppStateListener {
    @Override
    public void onBackToForeground() {
    }

    @Override
    public void onBackToBackground() {
    }
}
