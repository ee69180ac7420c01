package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.video.VideoPlayStateListener;
import com.kwad.sdk.R;

/** The page's action bar (its call button): shows at the ad's action bar time and tells the page's bar listeners. */
public class ActionBarPresenter extends BasePresenter {
    private View actionBar;
    private boolean shown;
    private final VideoPlayStateListener playStateListener = new VideoPlayStateListener() {
        @Override
        public void onMediaPlayProgress(long duration, long position) {
            if (!shown && position >= rewardPresenter.adInfo.adStyleInfo.playDetailInfo.actionBarInfo.translateBtnShowTime) {
                show();
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        actionBar = findViewById(R.id.ksad_detail_call_btn);
    }

    @Override
    protected void onBind() {
        super.onBind();
        shown = false;
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.addMediaPlayListener(playStateListener);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.removeMediaPlayListener(playStateListener);
        }
    }

    private void show() {
        shown = true;
        if (actionBar != null) {
            actionBar.setVisibility(View.VISIBLE);
        }
        rewardPresenter.actionBarControl.notifyActionBarShown(actionBar);
    }
}
