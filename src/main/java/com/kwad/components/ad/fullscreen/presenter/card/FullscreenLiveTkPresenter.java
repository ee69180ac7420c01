package com.kwad.components.ad.fullscreen.presenter.card;

import com.kwad.components.ad.reward.presenter.tk.TkCardPresenter;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;

/** The full-screen page of an outer live ad: the ad's live TK card in the page's card container. */
public class FullscreenLiveTkPresenter extends TkCardPresenter {
    @Override
    public String getTkTemplateId() {
        return AdExtHelper.getOuterLiveAdData(AdTemplateHelper.getAdInfo(mAdTemplate));
    }
}
