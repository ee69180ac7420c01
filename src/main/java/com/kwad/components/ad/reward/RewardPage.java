package com.kwad.components.ad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kwad.components.ad.reward.coupon.CouponPresenter;
import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;
import com.kwad.components.ad.reward.listener.RewardListenerHolder;
import com.kwad.components.ad.reward.player.RewardPlayerController;
import com.kwad.components.ad.reward.presenter.RewardSceneListener;
import com.kwad.components.ad.reward.presenter.platdetail.callbutton.CallButtonPresenter;
import com.kwad.components.ad.reward.presenter.playend.button.EndCallButtonPresenter;
import com.kwad.components.ad.reward.presenter.playend.button.EndCloseButtonPresenter;
import com.kwad.components.ad.reward.presenter.playend.button.PlayEndCallback;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.mvp.Presenter;

/**
 * The reward video page (the SDK's own page activity is not in the tree): a full-screen window over the
 * app's activity. It creates the root {@link RewardPresenter} with the page's parts over
 * {@code layout/ksad_activity_reward_video}, binds it, plays the video on its clock and, when the
 * window goes, unbinds everything and tells the app's listener.
 */
public final class RewardPage {
    private RewardPage() {
    }

    /** Shows the page; {@code rewardMode} false makes it a full-screen video page that grants nothing. */
    public static RewardPresenter show(Activity activity, AdTemplate adTemplate, boolean rewardMode,
                                       final KsRewardVideoAd.RewardAdInteractionListener listener) {
        final RewardPresenter presenter = new RewardPresenter();
        presenter.mAdTemplate = adTemplate;
        presenter.adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        presenter.mPageEnterTime = System.currentTimeMillis();
        presenter.mContext = activity;
        presenter.rewardMode = rewardMode;
        presenter.hasPlayEndPage = true;
        presenter.adListener = new RewardPresenter.AdListener(presenter, listener);
        presenter.mApkDownloadHelper = new ApkDownloadHelper(adTemplate);
        addPart(presenter, new EndCloseButtonPresenter());
        addPart(presenter, new EndCallButtonPresenter());
        addPart(presenter, new CallButtonPresenter());
        addPart(presenter, new RewardSceneListener());
        CouponPresenter couponPresenter = new CouponPresenter();
        addPart(presenter, couponPresenter);

        final Dialog page = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        page.setContentView(R.layout.ksad_activity_reward_video);
        page.setCancelable(false);
        AdBaseFrameLayout root = page.findViewById(R.id.ksad_root_container);
        presenter.mRootContainer = root;
        ((TextView) root.findViewById(R.id.ksad_video_player))
                .setText(AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.adDescription);
        presenter.mPage = page;
        presenter.playerController = new RewardPlayerController(presenter);
        presenter.create(root);
        presenter.bind(presenter);
        RewardListenerHolder.putListener(adTemplate.mUniqueId, listener);
        RewardClickHelper.getInstance().setPresenter(presenter);
        page.setOnDismissListener(d -> {
            presenter.release();
            presenter.destroy();
            RewardClickHelper.getInstance().setPresenter(null);
            RewardListenerHolder.removeListener(presenter.mAdTemplate.mUniqueId);
            if (listener != null) {
                listener.onPageDismiss();
            }
        });
        page.show();
        if (listener != null) {
            listener.onVideoPlayStart();
        }
        presenter.playerController.start();
        // the order card that lists the coupons is not in the tree: its coupon shows as the page shows
        couponPresenter.showDialog();
        return presenter;
    }

    /** A part of the page; a play-end button is told when the play-end page shows. */
    private static void addPart(RewardPresenter presenter, Presenter part) {
        presenter.addChildPresenter(part, false);
        if (part instanceof PlayEndCallback) {
            final PlayEndCallback callback = (PlayEndCallback) part;
            presenter.addPlayEndPageListener(new BasePlayEndPageListener() {
                @Override
                public void onPlayEndPageShow() {
                    callback.onPlayEndShown();
                }
            });
        }
    }
}
