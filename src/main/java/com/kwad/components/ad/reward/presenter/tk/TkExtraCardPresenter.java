package com.kwad.components.ad.reward.presenter.tk;

import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;

/** The ad's extra TK card over the top of the page. */
public class TkExtraCardPresenter extends TkBasePresenter {
    @Override
    public String getTKReaderScene() {
        return "tk_extra_card";
    }

    @Override
    public String getTkTemplateId() {
        return AdExtHelper.getTkExtraCardTemplateId(AdTemplateHelper.getAdInfo(mAdTemplate));
    }

    @Override
    public void onTkRenderFail(TKRenderFailReason reason) {
        super.onTkRenderFail(reason);
        RewardMonitor.reportRenderFail(mAdTemplate, reason);
    }
}
