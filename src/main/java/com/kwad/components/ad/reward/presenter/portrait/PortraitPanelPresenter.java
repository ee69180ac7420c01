package com.kwad.components.ad.reward.presenter.portrait;

import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.PlayEndPresenter;

/** The portrait page's ad panel: it opens at the play end, and the back key closes it first. */
public class PortraitPanelPresenter extends PlayEndPresenter {
    private boolean panelShown;

    @Override
    protected void onPlayEndPageShow() {
        panelShown = true;
    }

    public BackPressHandleResult dispatchBackPressed() {
        if (!panelShown) {
            return BackPressHandleResult.NOT_HANDLED;
        }
        panelShown = false;
        return BackPressHandleResult.HANDLED;
    }
}
