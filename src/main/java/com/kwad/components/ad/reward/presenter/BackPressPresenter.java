package com.kwad.components.ad.reward.presenter;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The back key on the page: once the video is over (or with {@code closeDirectly}) it closes the page; during
 * the play it leaves the video for its end when {@code skipAllowed}, else it only asks to close.
 */
public class BackPressPresenter extends BasePresenter {
    private final boolean skipAllowed;
    private final boolean closeDirectly;

    public BackPressPresenter(AdTemplate adTemplate, boolean skipAllowed, boolean closeDirectly) {
        this.mAdTemplate = adTemplate;
        this.skipAllowed = skipAllowed;
        this.closeDirectly = closeDirectly;
    }

    public boolean onBackPressed() {
        if (rewardPresenter == null) {
            return false;
        }
        if (closeDirectly || rewardPresenter.isPlayFinished()) {
            rewardPresenter.finishPage();
        } else if (skipAllowed) {
            rewardPresenter.skipToEndAndRelease(null);
        } else {
            rewardPresenter.setCloseRequested(true);
        }
        return true;
    }
}
