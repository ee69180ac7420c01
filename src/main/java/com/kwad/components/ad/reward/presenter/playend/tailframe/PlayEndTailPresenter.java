/*
 * Decides whether and when the reward ad shows its native tail frame after playback ends, and
 * restores the video view when the presenter is unbound. onCreate looks up the tail frame and
 * video views. onBind registers a play-end page listener, a reward-verify listener and a playable
 * status listener, and onUnbind removes them. The playable status callback records whether the
 * page loaded, and the play-end callback uses that flag with the playable's readiness to choose
 * between showing the tail frame and skipping it. Tail frame views are initialised at most once,
 * guarded by the tailFrameLoaded flag, whether triggered by play end, reward verification or
 * unbinding.
 */
package com.kwad.components.ad.reward.presenter.playend.tailframe;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.AppContext;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.jinniu.JinniuEndCard;
import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.helper.RewardLogHelper;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameClickListener;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameView;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

import app.text.crypto.StringDecoder;
import com.strings.cipher.StringCipher;

public final class PlayEndTailPresenter extends BasePresenter implements StatusJsHandler.StatusListener {
    private AdInfo mAdInfo;
    /**
     * Set by onStatusChanged and read in onPlayEndPageShow; stays false until the playable reports
     * a status.
     */
    private boolean pageLoadSuccess = false;

    private JinniuEndCard endCardPresenter;
    /**
     * Marks that initView has already run, so showTailFrame initialises the tail frame views only
     * once.
     */
    private volatile boolean tailFrameLoaded;
    /**
     * True only when the play-end callback chose to display the tail frame; hideTailFrame tears
     * down views only in that case.
     */
    private boolean playEndShown;

    @Nullable
    private PlayableController playable;
    private TailFrameView tailFrameView;
    private DetailVideoView mDetailVideoView;
    private Drawable originalBackground;
    /**
     * Integer.MIN_VALUE means no value to restore; onUnbind skips restoring the width or gravity
     * while the field holds it.
     */
    private int originalWidth = Integer.MIN_VALUE;
    private int textureGravity = Integer.MIN_VALUE;

    /**
     * Logs a click with click area 2 when the flag is true and 153 otherwise, then tells the ad
     * listener a click happened.
     */
    private void reportTailFrame(boolean z) {
        int i = 153;
        if (z) {
            i = 2;
        }
        AdLogParamsBuilder adLogParamsBuilder = new AdLogParamsBuilder()
                .setTouchCoords(this.rewardPresenter.mRootContainer.getTouchCoords()).setClickArea(i);
        RewardLogHelper.report(this.mAdTemplate, StringDecoder.decode(new byte[]{}, 226), null, adLogParamsBuilder
                , this.rewardPresenter.mReportExtData);
        this.rewardPresenter.adListener.notifyAdClick();
    }

    /**
     * Does nothing if the video view has no layout params yet.
     */
    private void setVideoWidth(int i) {
        ViewGroup.LayoutParams layoutParams = this.mDetailVideoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = i;
            this.mDetailVideoView.setLayoutParams(layoutParams);
        }
    }

    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            // Loads the tail frame views so onRewardVerified below acts on an initialised view,
            // even when play end has not shown it.
            showTailFrame();

            if (tailFrameView != null && RewardPresenter.shouldNotifyRewardVerified(mAdTemplate)) {
                tailFrameView.onRewardVerified();
            }
        }
    };

    private void hideTailFrame() {
        if (playEndShown) {
            // Ensures initView has run before destroy is called on the tail frame.
            showTailFrame();
            tailFrameView.destroy();
            tailFrameView.setVisibility(View.GONE);
            endCardPresenter.hide();
        }
    }

    private void loadTailFrame() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 146),
                StringDecoder.decode(new byte[]{}, 208));
        // Orientation value 0 is passed as a true flag, together with the material shape.
        tailFrameView.initView(getContext(), this.rewardPresenter.mScreenOrientation == 0, isVerticalMaterial());
        tailFrameLoaded = true;
    }

    /**
     * True only for strictly taller material, for example 720 wide by 1280 high; a square material
     * counts as not vertical.
     */
    private boolean isVerticalMaterial() {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = AdInfoHelper.getFirstOrEmptyMaterialFeature(this.mAdInfo);
        return materialFeature.height > materialFeature.width;
    }

    private void showTailFrame() {
        if (this.tailFrameLoaded) {
            return;
        }
        loadTailFrame();
    }

    /**
     * Makes the tail frame visible and wires its clicks to reportTailFrame.
     */
    private void showTailFrameFromPlayEnd() {
        showTailFrame();
        this.tailFrameView.setClickListener(new TailFrameClickListener() {
            @Override
            public final void onTailFrameClick(boolean z) {
                PlayEndTailPresenter.this.reportTailFrame(z);
            }
        });
        this.tailFrameView.setVisibility(View.VISIBLE);
    }

    private PlayEndPageListener mPlayEndPageListener = new BasePlayEndPageListener() {
        @Override
        public final void onPlayEndPageShow() {
            // When the tail frame is not forced and the playable page loaded, the presenter's
            // shouldShowTailFrame check can veto the tail frame; otherwise it proceeds to the
            // checks below.
            if (!AdTemplateHelper.isTailFrameForced(mAdTemplate) && pageLoadSuccess) {
                RewardPresenter context = rewardPresenter;
                if (!context.shouldShowTailFrame()) {
                    return;
                }
            }
            if (!rewardPresenter.mPlayEndHandled && !rewardPresenter.mPlayEndIntercepted) {
                playEndShown = true;

                // A ready playable takes precedence, so the tail frame is skipped and the skip is
                // recorded on the shared presenter.
                if (playable != null && playable.isReady()) {
                    playEndShown = false;
                }
                rewardPresenter.mTailFrameSkipped = !playEndShown;

                if (playEndShown) {
                    if (rewardPresenter.playableController != null) {
                        // The reported duration is the current time minus the playable
                        // controller's load time, in milliseconds.
                        RewardMonitor.reportEndCardLoaded(rewardPresenter.mAdTemplate,
                                rewardPresenter.monitorScene,
                                StringCipher.decrypt(new byte[]{}, 43),
                                AdExtHelper.getMonitorInfo(mAdTemplate),
                                System.currentTimeMillis() -
                                        rewardPresenter.playableController.getLoadTime(),
                                1);
                    }
                    showTailFrameFromPlayEnd();
                }
            }
        }

        @Override
        public final int getPriority() {
            return -1;
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        // Registers for status results, which feed pageLoadSuccess.
        PlayableController playableModule = this.rewardPresenter.playableController;
        if (playableModule != null) {
            playableModule.addStatusListener(this);
        }
        this.mAdInfo = AdTemplateHelper.getAdInfo(this.mAdTemplate);
        this.playable = this.rewardPresenter.playableController;
        this.rewardPresenter.addPlayEndPageListener(this.mPlayEndPageListener);
        AppContext.getInstance().addRewardVerifyListener(this.mRewardVerifyListener);
        // Relies on onCreate having already assigned tailFrameView.
        this.tailFrameView.setCallerContext(this.rewardPresenter);
        ViewStub stub = (ViewStub) findViewById(R.id.ksad_playend_native_jinniu);
        // Builds the end card from the stub when the layout still has one, otherwise from the
        // already inflated root container.
        if (stub != null) {
            this.endCardPresenter = new JinniuEndCard(this.rewardPresenter, stub);
        } else {
            ViewGroup viewGroup = (ViewGroup) findViewById(
                    R.id.ksad_reward_jinniu_end_card_root);
            this.endCardPresenter = new JinniuEndCard(this.rewardPresenter, viewGroup);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.tailFrameView = (TailFrameView) findViewById(R.id.ksad_video_tail_frame);
        this.mDetailVideoView = (DetailVideoView) findViewById(R.id.ksad_video_player);
        // Enables animation of layout changes, such as width updates, only when the video view
        // already has a LayoutTransition.
        if (this.mDetailVideoView
                .getLayoutTransition() != null) {
            this.mDetailVideoView
                    .getLayoutTransition()
                    .enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        PlayableController playableModule = this.rewardPresenter.playableController;
        if (playableModule != null) {
            playableModule.removeStatusListener(this);
        }
        AppContext.getInstance().removeRewardVerifyListener(this.mRewardVerifyListener);
        // Removes the tail frame before the play-end listener is unregistered.
        hideTailFrame();
        this.rewardPresenter.removePlayEndPageListener(this.mPlayEndPageListener);

        // Restores only the video view values whose fields differ from their unset markers:
        // MIN_VALUE for gravity and width, null for the background.
        if (this.mDetailVideoView != null) {
            if (this.textureGravity != Integer.MIN_VALUE) {
                this.mDetailVideoView.updateTextureViewGravity(this.textureGravity);
            }

            LogManager.debug(StringDecoder.decode(
                    new byte[]{}, 107), StringDecoder.decode(new byte[]{},
                    22) + this.originalWidth);
            if (this.originalWidth != Integer.MIN_VALUE) {
                this.setVideoWidth(this.originalWidth);
            }

            if (this.originalBackground != null) {
                this.mDetailVideoView
                        .setBackground(this.originalBackground);
            }
        }
    }

    @Override
    public final void onStatusChanged(StatusJsHandler.JsHandlerStatusResult jsHandlerStatusResult) {
        // Overwrites the flag on each status result, so the most recent result decides the check
        // in onPlayEndPageShow.
        this.pageLoadSuccess = jsHandlerStatusResult.isSuccess();
    }
}
