/*
 * Fades in the end-screen close button, either at once or after a delay, and on tap either ends
 * the reward flow or hands the click to the shared click helper, depending on where a playable was
 * opened from. onBind caches whether the ad has playable enabled. onPlayEndShown runs or schedules
 * showCloseRunnable. onUnbind hides the button and cancels any pending run, so a delayed show
 * cannot fire after unbind.
 */
package com.kwad.components.ad.reward.presenter.playend.button;

import android.view.View;

import app.text.crypto.strings.codec.StringCipher;
import com.app.text.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardClickHelper;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.presenter.RewardActions;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.utils.ThreadUtils;

public final class EndCloseButtonPresenter extends BasePresenter implements View.OnClickListener, PlayEndCallback {
    private View closeButton;
    /**
     * Set in onBind and read only when the button is about to show, so it reflects the ad bound at
     * that time.
     */
    private boolean isPlayableAd;

    @Override
    public final void onBind() {
        super.onBind();
        this.isPlayableAd = AdInfoHelper.isPlayableEnabled(AdTemplateHelper.getAdInfo(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate));
    }

    @Override
    public final void onPlayEndShown() {
        if (!this.rewardPresenter.playEndSkipped) {
            long closeDelayTime = this.rewardPresenter.closeButtonDelay;
            // A delay of zero shows the button on the calling thread at once. Any other value is
            // posted to the UI thread with that delay.
            if (closeDelayTime == 0) {
                this.showCloseRunnable.run();
            } else {
                ThreadUtils.runOnUiThreadDelay(this.showCloseRunnable, closeDelayTime);
            }
        }
    }

    private void showCloseButton() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 97), StringCipher.decode(new byte[]{}, 239) + this.rewardPresenter.playableShown + StringDecoder.decode(new byte[]{}, 20) + this.isPlayableAd);
        // The button stays hidden only when a playable has been shown and this ad is playable. For
        // example, playableShown true with isPlayableAd false still shows it.
        if (!this.rewardPresenter.playableShown || !this.isPlayableAd) {
            this.closeButton.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 first so that the 500 ms animation to 1 always fades in from
            // fully transparent.
            this.closeButton.setAlpha(0.0F);
            this.closeButton.animate().alpha(1).setDuration(500L).start();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == this.closeButton) {
            // Pendant and action bar playable sources are handed to the click helper instead of closing
            PlayableSource playableSource = this.rewardPresenter.getPlayableSource();
            // A null source, or any source other than the four listed, finishes the reward flow
            // through RewardActions and returns.
            if (playableSource == null || !(playableSource.equals(PlayableSource.PENDANT_CLICK_NOT_AUTO)
                    || playableSource.equals(PlayableSource.PENDANT_CLICK_AUTO)
                    || playableSource.equals(PlayableSource.PENDANT_AUTO)
                    || playableSource.equals(PlayableSource.ACTIONBAR_CLICK)
            )) {
                RewardActions.handleRewardResult(this.rewardPresenter);
                return;
            }
            // Only the three pendant sources and the action bar source reach the shared click
            // helper.
            RewardClickHelper.getInstance().handleClick();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.closeButton = findViewById(R.id.ksad_end_close_btn);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.closeButton.setVisibility(View.GONE);
        // Cancelling here stops a delayed show that is still pending from making the button
        // visible after unbind.
        ThreadUtils.cancelOnUiThread(this.showCloseRunnable);
    }

    private final Runnable showCloseRunnable = new Runnable() {
        @Override
        public final void run() {
            // The delayed run can fire after the activity has gone away or begun finishing, so it
            // does nothing in that case.
            if (getActivity() != null && !getActivity().isFinishing()) {
                showCloseButton();
            }
        }
    };
}
