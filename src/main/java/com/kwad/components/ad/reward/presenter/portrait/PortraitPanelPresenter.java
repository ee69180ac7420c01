package com.kwad.components.ad.reward.presenter.portrait;

import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.BasePresenter;

/** The portrait page's ad panel: it opens at the play end, and the back key closes it first. */
public class PortraitPanelPresenter extends BasePresenter {
    private boolean panelShown;
    private final BasePlayEndPageListener playEndListener = new BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            panelShown = true;
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        rewardPresenter.addPlayEndPageListener(playEndListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        rewardPresenter.removePlayEndPageListener(playEndListener);
    }

    public BackPressHandleResult dispatchBackPressed() {
        if (!panelShown) {
            return BackPressHandleResult.NOT_HANDLED;
        }
        panelShown = false;
        return BackPressHandleResult.HANDLED;
    }
}
