package com.kwad.components.core.overlay;

/** What an overlay's view asks to be taken off its page. */
public interface Releasable {
    void onDetach();
}
