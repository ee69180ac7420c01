package com.kwad.components.core.playable;

/** What opened the playable (trial) page of an ad: the pendant (clicked or by itself) or the action bar. */
public enum PlayableSource {
    PENDANT_CLICK_NOT_AUTO,
    PENDANT_CLICK_AUTO,
    PENDANT_AUTO,
    ACTIONBAR_CLICK
}
