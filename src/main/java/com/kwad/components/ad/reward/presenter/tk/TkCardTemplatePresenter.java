/*
 * Supplies only a scene name and the card template id taken from the ad template, and inherits all
 * rendering and bridge behaviour from TkBasePresenter.
 */
package com.kwad.components.ad.reward.presenter.tk;

import text.codec.runtime.strings.TextDecoder;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.mvp.AdTemplatePresenter;

public class TkCardTemplatePresenter extends TkBasePresenter {

    @Override
    public String getTKReaderScene() {
        return TextDecoder.decode(new byte[]{}, 24);
    }

    @Override
    public String getTkTemplateId() {
        return AdExtHelper.getTkCardTemplateId(((AdTemplatePresenter) rewardPresenter).mAdTemplate);
    }
}
