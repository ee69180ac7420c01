/*
 * Connects the app-info area and the app-info card of a rewarded ad screen to their native and web
 * views, and turns taps and install requests on them into reported events. onBind does nothing
 * unless the ad template enables app info. When it does, onBind creates a task status manager and
 * shares it through rewardPresenter, registers a reward-verify listener that starts impressions on
 * both cards, sets up the area if the layout has it, and then builds the card in initApkInfoCard.
 * The cards, gesture helpers and web presenters call back into this class, and every report goes
 * through reportCardState. onUnbind releases the presenters, removes the listener and clears the
 * shared manager.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.AppContext;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCard;
import com.kwad.components.ad.reward.apkinfo.CardWebPresenter;
import com.kwad.components.ad.reward.apkinfo.WebViewPresenter;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.task.TaskFactory;
import com.kwad.components.ad.reward.task.status.TaskStatusManager;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.widget.GestureHelper;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.KSFrameLayout;
import com.obfuscation.strings.primary.StringDecoder;

import obfuscation.strings.secondary.codec.decoder.SecondaryStringDecoder;

public final class ApkInfoAreaPresenter extends BasePresenter implements ApkInfoCard.InstallListener,
        JsBridgeListener,
        ClickCallback {

    /**
     * Web presenter for the right-side area; it stays null when app info is disabled or the layout
     * has no area view.
     */
    @Nullable
    private WebViewPresenter webViewPresenter;
    /**
     * Native card bound to apkInfoArea; it is null when the area view is missing, which is why the
     * verify listener and onUnbind check it.
     */
    @Nullable
    private ApkInfoCard areaPresenter;
    @Nullable
    private ViewGroup apkInfoArea;
    /**
     * Created in onBind and also stored on rewardPresenter so other presenters use the same
     * instance; onUnbind clears that shared reference.
     */
    private TaskStatusManager rewardTaskHelper;

    /**
     * Added to AppContext in onBind and removed in onUnbind; on reward verification it starts
     * impressions on whichever of the two cards exist.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            if (cardPresenter != null) {
                cardPresenter.startImpression();
            }
            if (areaPresenter != null) {
                areaPresenter.startImpression();
            }
        }
    };

    /**
     * Card built after the view stub is inflated; it stays null when ScreenUtils2.isSupported() is
     * false, so the listener checks it before use.
     */
    private ApkInfoCard cardPresenter;
    private ViewGroup apkInfoCardContainer;

    private CardWebPresenter cardWebPresenter;


    @Override
    public final void onBind() {
        super.onBind();
        LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 121));
        // Returning here leaves the cards, the task manager and the listener unset, so later
        // callbacks find nothing to act on.
        if (!RewardPresenter.isApkInfoEnabled(rewardPresenter.mAdTemplate)) {
            return;
        }
        rewardTaskHelper = TaskFactory.createTaskStatusManager();
        rewardPresenter.taskStatusManager = rewardTaskHelper;
        AppContext.getInstance().addRewardVerifyListener(mRewardVerifyListener);
        AdBaseFrameLayout rootContainer =
                (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);
        apkInfoArea = (ViewGroup) findViewById(R.id.ksad_activity_apk_info_area_native);
        // The area is optional in the layout; without it only the card below is set up.
        if (apkInfoArea != null) {
            apkInfoArea.setClickable(true);
            // The area starts hidden, and the GestureHelper routes taps on it to this class's
            // ClickCallback methods.
            apkInfoArea.setVisibility(View.GONE);
            new GestureHelper(apkInfoArea.getContext(), apkInfoArea, this);
            areaPresenter = new ApkInfoCard(apkInfoArea);
            areaPresenter.setInstallListener(this);
            // false binds this instance as the area; initApkInfoCard binds the card instance with
            // true.
            areaPresenter.bindTemplate(rewardPresenter.mAdTemplate, false);
            KSFrameLayout webViewContainer =
                    (KSFrameLayout) findViewById(R.id.ksad_right_area_webview_container);
            webViewContainer.setWidthBasedRatio(false);
            KsAdWebView area =
                    (KsAdWebView) findViewById(
                            R.id.ksad_right_area_webview);
            webViewPresenter = new WebViewPresenter(area, apkInfoArea, null, this);
            webViewPresenter.bind(rewardPresenter.mAdTemplate, rootContainer);
        }

        // Runs whether or not the area exists, so the card does not depend on the area.
        initApkInfoCard(rootContainer);

    }

    @Override
    public final void onInstallRequested(boolean clickFromCard, int status) {
        // The incoming status is ignored: install requests always report status 1, while clicks
        // report 2.
        reportCardState(clickFromCard, 1);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 191));
        // Nulling the reference after release keeps a second onUnbind from releasing it again.
        if (cardWebPresenter != null) {
            cardWebPresenter.release();
            cardWebPresenter = null;
        }
        if (areaPresenter != null) {
            areaPresenter.release();
        }
        AppContext.getInstance().removeRewardVerifyListener(mRewardVerifyListener);
        // Clears the shared manager so other presenters stop using a manager from an unbound
        // screen.
        rewardPresenter.taskStatusManager = null;
    }

    private void initApkInfoCard(AdBaseFrameLayout rootContainer) {
        Context context = getContext();
        // On unsupported screens the card is skipped and cardPresenter, apkInfoCardContainer and
        // cardWebPresenter stay null.
        if (!ScreenUtils2.isSupported()) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 209));
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(
                R.id.ksad_reward_apk_info_stub);
        // The card views exist only after the stub is inflated, so every lookup below must come
        // after this call.
        viewStub.inflate();
        KSFrameLayout apkInfoCardRoot1 =
                (KSFrameLayout) findViewById(
                        R.id.ksad_reward_apk_info_card_root);
        apkInfoCardRoot1.setRadius(context.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius));
        // The card height is fixed in dp: 136 dp with an empty install info list, 155 dp
        // otherwise. On a density-2.0 screen that is 272 px or 310 px.
        if (AdUtils.getInstallInfoList(rewardPresenter.mAdTemplate).size() == 0) {
            apkInfoCardRoot1.setRatio(0f);
            DisplayUtils.setHeight(apkInfoCardRoot1, DisplayUtils.dip2px(getContext(), 136f));

        } else {
            apkInfoCardRoot1.setRatio(0f);
            DisplayUtils.setHeight(apkInfoCardRoot1, DisplayUtils.dip2px(getContext(), 155f));
        }
        apkInfoCardContainer =
                (ViewGroup) findViewById(
                        R.id.ksad_reward_apk_info_card_native_container);
        apkInfoCardContainer.setClickable(true);
        new GestureHelper(apkInfoCardContainer.getContext(), apkInfoCardContainer, this);
        cardPresenter = new ApkInfoCard(apkInfoCardContainer);
        cardPresenter.setInstallListener(this);
        // true marks this as the card binding, unlike the area's false.
        cardPresenter.bindTemplate(rewardPresenter.mAdTemplate, true);

        KsAdWebView cardWebView =
                (KsAdWebView) findViewById(
                        R.id.ksad_reward_apk_info_card_h5);
        cardWebPresenter =
                new CardWebPresenter(cardWebView,
                        apkInfoCardContainer, null, this);
        cardWebPresenter.bind(rewardPresenter.mAdTemplate, rootContainer);
    }

    @Override
    public final void onJsBridgeReady(@Nullable TemplateRequest templateRequest) {

    }

    @Override
    public final void onAdClick(View view) {
        // For templates without card clicks enabled the tap is dropped; otherwise it goes through
        // handleCardClick with clickFromCard false, which gives interaction type 153.
        if (AdUtils.isCardEnabled(rewardPresenter.mAdTemplate)) {
            handleCardClick(view, false);
        }
    }

    // Only clicks on the card or on the info area are reported.
    private void handleCardClick(View view, boolean clickFromCard) {
        int clickId = view.getId();
        if (clickId == R.id.ksad_reward_apk_info_card_native_container
                || clickId == R.id.ksad_activity_apk_info_area_native) {
            // Status 2 marks a click, as opposed to status 1 for an install request.
            reportCardState(clickFromCard, 2);
        }
    }

    private void reportCardState(boolean clickFromCard, int status) {
        // Clicks from the card report interaction type 1 and all others report 153; every event
        // from this class passes 1 as the first reportEvent argument.
        int interactionType = clickFromCard ? 1 : 153;
        rewardPresenter.reportEvent(
                1, getContext(), interactionType, status);
    }

    @Override
    public final void onCardClick(View view) {
        // This goes through the same view-id filter as onAdClick, but without the card-enabled
        // check.
        handleCardClick(view, true);
    }
}
