package com.kwad.components.core.overlay;

/** Told when an ad overlay shows over a page and when it goes. */
public interface OverlayListener {
    void onShown();

    void onDismissed();
}
