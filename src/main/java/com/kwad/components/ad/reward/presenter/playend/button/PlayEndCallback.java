package com.kwad.components.ad.reward.presenter.playend.button;

/** A button of the play-end page: told when that page shows. */
public interface PlayEndCallback {
    void onPlayEndShown();
}
