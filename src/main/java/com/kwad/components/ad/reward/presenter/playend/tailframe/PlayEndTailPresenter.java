package com.kwad.components.ad.reward.presenter.playend.tailframe;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwad.components.ad.endcard.EndCardLoader;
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
import com.kwad.components.core.playable.PlayableModule;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.webview.jshandler.WebCardPageStatusHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

import app.text.crypto.StringDecoder;
import com.strings.cipher.StringCipher;

public final class PlayEndTailPresenter extends BasePresenter implements WebCardPageStatusHandler.PageStatusListener {
    private AdInfo mAdInfo;
    private boolean pageLoadSuccess = false;

    private JinniuEndCard endCardPresenter;
    private volatile boolean tailFrameLoaded;
    private boolean playEndShown;

    @Nullable
    private EndCardLoader playable;
    private TailFrameView tailFrameView;
    private DetailVideoView mDetailVideoView;
    private Drawable originalBackground;
    private int originalWidth = Integer.MIN_VALUE;
    private int textureGravity = Integer.MIN_VALUE;

    private void reportTailFrame(boolean z) {
        int i = 153;
        if (z) {
            i = 2;
        }
        AdLogParamsBuilder adLogParamsBuilder = new AdLogParamsBuilder()
                .setTouchCoords(this.mCallerContext.mRootContainer.getTouchCoords()).setClickArea(i);
        RewardLogHelper.reportClick(this.mAdTemplate, StringDecoder.decode(new byte[]{}, 226), null, adLogParamsBuilder
                , this.mCallerContext.mReportExtData);
        this.mCallerContext.mAdOpenInteractionListener.onAdClicked();
    }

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
            showTailFrame();

            if (tailFrameView != null && RewardPresenter.shouldNotifyRewardVerified(mAdTemplate)) {
                tailFrameView.onRewardVerified();
            }
        }
    };

    private void hideTailFrame() {
        if (playEndShown) {
            showTailFrame();
            tailFrameView.destroy();
            tailFrameView.setVisibility(View.GONE);
            endCardPresenter.hide();
        }
    }

    private void loadTailFrame() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 146),
                StringDecoder.decode(new byte[]{}, 208));
        tailFrameView.initView(getContext(), this.mCallerContext.mScreenOrientation == 0, isVerticalMaterial());
        tailFrameLoaded = true;
    }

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
            if (!AdTemplateHelper.isTailFrameForced(mAdTemplate) && pageLoadSuccess) {
                RewardPresenter context = mCallerContext;
                if (!context.shouldShowTailFrame()) {
                    return;
                }
            }
            if (!mCallerContext.mPlayEndHandled && !mCallerContext.mPlayEndIntercepted) {
                playEndShown = true;

                if (playable != null && playable.isReady()) {
                    playEndShown = false;
                }
                mCallerContext.mTailFrameSkipped = !playEndShown;

                if (playEndShown) {
                    if (mCallerContext.mEndCardLoader != null) {
                        RewardMonitor.reportEndCardLoaded(mCallerContext.mAdTemplate,
                                mCallerContext.mMonitorScene,
                                StringCipher.decrypt(new byte[]{}, 43),
                                AdExtHelper.getMonitorInfo(mAdTemplate),
                                System.currentTimeMillis() -
                                        mCallerContext.mEndCardLoader.getLoadTime(),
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
        PlayableModule playableModule = this.mCallerContext.mPlayableModule;
        if (playableModule != null) {
            playableModule.addPageStatusListener(this);
        }
        this.mAdInfo = AdTemplateHelper.getAdInfo(this.mAdTemplate);
        this.playable = this.mCallerContext.mEndCardLoader;
        this.mCallerContext.addPlayEndPageListener(this.mPlayEndPageListener);
        AppContext.getInstance().addRewardVerifyListener(this.mRewardVerifyListener);
        this.tailFrameView.setCallerContext(this.mCallerContext);
        ViewStub stub = (ViewStub) findViewById(R.id.ksad_playend_native_jinniu);
        if (stub != null) {
            this.endCardPresenter = new JinniuEndCard(this.mCallerContext, stub);
        } else {
            ViewGroup viewGroup = (ViewGroup) findViewById(
                    R.id.ksad_reward_jinniu_end_card_root);
            this.endCardPresenter = new JinniuEndCard(this.mCallerContext, viewGroup);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.tailFrameView = (TailFrameView) findViewById(R.id.ksad_video_tail_frame);
        this.mDetailVideoView = (DetailVideoView) findViewById(R.id.ksad_video_player);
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
        PlayableModule playableModule = this.mCallerContext.mPlayableModule;
        if (playableModule != null) {
            playableModule.removePageStatusListener(this);
        }
        AppContext.getInstance().removeRewardVerifyListener(this.mRewardVerifyListener);
        hideTailFrame();
        this.mCallerContext.removePlayEndPageListener(this.mPlayEndPageListener);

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
    public final void onPageStatus(WebCardPageStatusHandler.JsHandlerStatusResult jsHandlerStatusResult) {
        this.pageLoadSuccess = jsHandlerStatusResult.isSuccess();
    }
}
