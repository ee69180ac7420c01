/*
 * Builds the same app-info area and card for a rewarded ad as ApkInfoAreaPresenter, but also
 * grants the reward after the advertised app is installed and the user stays away long enough.
 * onBind runs only when the template enables the reward. It reads the minimum watch seconds,
 * registers for foreground and background changes, reward verification and package events, and
 * creates a RewardTaskGroup shared through rewardPresenter. onAppInstalled completes the play task
 * for the advertised package. Each foreground or background switch then runs
 * checkRewardOnForeground, which either records the time of leaving or, on return, checks the
 * elapsed time, completes the timed task, notifies verification and shows a toast. onUnbind
 * removes all four registrations and releases the web and area presenters.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.AppContext;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCard;
import com.kwad.components.ad.reward.apkinfo.CardWebPresenter;
import com.kwad.components.ad.reward.apkinfo.WebCardListener;
import com.kwad.components.ad.reward.apkinfo.WebViewPresenter;
import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.task.TaskFactory;
import com.kwad.components.ad.reward.task2.RewardTaskGroup;
import com.kwad.sdk.R;
import com.kwad.sdk.app.AppMonitor;
import com.kwad.sdk.app.PackageChangeListener;
import com.kwad.sdk.core.appstate.AppStateAdapter;
import com.kwad.sdk.core.appstate.AppStateHolder;
import com.kwad.sdk.core.appstate.AppStateListener;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ToastUtils;
import com.kwad.sdk.widget.GestureHelper;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.KSFrameLayout;
import com.obfuscation.strings.primary.StringDecoder;

import obfuscation.strings.secondary.codec.decoder.SecondaryStringDecoder;

public final class ApkInfoCardPresenter extends BasePresenter implements ApkInfoCard.InstallListener,
        PackageChangeListener,
        JsBridgeListener,
        ClickCallback {
    /**
     * This is null when the layout has no area view; in that case only the card is built.
     */
    @Nullable
    private ViewGroup apkInfoArea;
    @Nullable
    private WebViewPresenter webViewPresenter;
    @Nullable
    private ApkInfoCard areaPresenter;
    /**
     * Seconds the user must stay away before the timed task completes; it is 15 until onBind
     * replaces it with the configured value.
     */
    private int minWatchSeconds = 15;
    private RewardTaskGroup taskHelper;
    /**
     * Milliseconds when the app last went to the background after the play task, or -1 if never;
     * isWatchDurationReached treats a negative value as not enough.
     */
    private long backgroundTimeMs = -1;
    /**
     * Set only by a success toast, so the success text shows at most once while the not-yet text
     * can repeat.
     */
    private boolean toastShown = false;
    /**
     * Ad info read in onBind; onAppInstalled compares its package name with the installed package.
     */
    private AdInfo mAdInfo;

    /**
     * The card impression starts only when the template enables reward verification; the area
     * impression has no such check.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            if (cardPresenter != null && RewardPresenter.isRewardVerifyEnabled(rewardPresenter.mAdTemplate)) {
                cardPresenter.startImpression();
            }
            if (areaPresenter != null) {
                areaPresenter.startImpression();
            }
        }
    };
    private static float ratio = 0.4548105F;

    private ApkInfoCard cardPresenter;
    private CardWebPresenter cardWebPresenter;
    private ViewGroup apkInfoCardContainer;

    /**
     * Both directions go through checkRewardOnForeground: true when returning to the foreground,
     * false when leaving.
     */
    private AppStateListener appStatusListener = new AppStateAdapter() {
        @Override
        public final void onBackToForeground() {
            super.onBackToForeground();
            checkRewardOnForeground(true);
        }

        @Override
        public final void onBackToBackground() {
            super.onBackToBackground();
            checkRewardOnForeground(false);
        }
    };


    @Override
    public final void onBind() {
        super.onBind();
        LogManager.debug(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 224));
        // Returning here registers no listeners and creates no task group, so none of the reward
        // logic below can run.
        if (!RewardPresenter.isRewardEnabled(rewardPresenter.mAdTemplate)) {
            return;
        }
        mAdInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
        minWatchSeconds = AdConfigHelper.getMinWatchSeconds();
        // initialize() is called before each use of AppStateHolder in this class.
        AppStateHolder.initialize();
        AppStateHolder.addListener(appStatusListener);
        AppContext.getInstance().addRewardVerifyListener(mRewardVerifyListener);
        taskHelper = TaskFactory.createRewardTaskGroup();
        rewardPresenter.rewardTaskGroup = taskHelper;
        // Routes the tasks by the app's install state at bind time; the same call repeats on every
        // foreground or background switch.
        RewardTaskGroup.routeByInstallState(taskHelper, getContext(), rewardPresenter.mAdTemplate);
        AdBaseFrameLayout rootContainer =
                (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);
        apkInfoArea = (ViewGroup) findViewById(R.id.ksad_activity_apk_info_area_native);
        if (apkInfoArea != null) {
            apkInfoArea.setVisibility(View.GONE);
            areaPresenter = new ApkInfoCard(apkInfoArea);
            // Both the area card and its web presenter receive the shared download helper from
            // rewardPresenter.
            areaPresenter.setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper);
            areaPresenter.setInstallListener(this);
            areaPresenter.bindTemplate(rewardPresenter.mAdTemplate, false);
            KSFrameLayout webViewContainer = (KSFrameLayout) findViewById(R.id.ksad_right_area_webview_container);
            webViewContainer.setWidthBasedRatio(false);
            KsAdWebView area = (KsAdWebView) findViewById(R.id.ksad_right_area_webview);
            webViewPresenter = new WebViewPresenter(area, apkInfoArea, this.rewardPresenter.mApkDownloadHelper, this);
            webViewPresenter.bind(rewardPresenter.mAdTemplate, rootContainer);
        }

        // Registers for package events so that onAppInstalled sees installs of the advertised app.
        AppMonitor.getInstance().addListener(this);
        initApkInfoCard(rootContainer);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        LogManager.debug(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 136));
        // Each registration made in onBind is undone here.
        AppStateHolder.initialize();
        AppStateHolder.removeListener(appStatusListener);
        AppContext.getInstance().removeRewardVerifyListener(mRewardVerifyListener);
        AppMonitor.getInstance().removeListener(this);
        if (cardWebPresenter != null) {
            cardWebPresenter.release();
            cardWebPresenter = null;
        }
        if (areaPresenter != null) {
            areaPresenter.release();
        }
        // With the shared group cleared, a later onAppInstalled returns early.
        rewardPresenter.rewardTaskGroup = null;
    }

    private void initApkInfoCard(AdBaseFrameLayout rootContainer) {
        Context context = getContext();
        // On unsupported screens the card, its web presenter and the button-text link are never
        // created.
        if (!ScreenUtils2.isSupported()) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 105));
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_reward_apk_info_stub);
        // The card views exist only after inflation, so the lookups below depend on this call.
        viewStub.inflate();
        apkInfoCardContainer =
                (ViewGroup) findViewById(
                        R.id.ksad_reward_apk_info_card_native_container);
        apkInfoCardContainer.setClickable(true);
        new GestureHelper(apkInfoCardContainer.getContext(), apkInfoCardContainer, this);
        KSFrameLayout apkInfoCardRoot =
                (KSFrameLayout) findViewById(
                        R.id.ksad_reward_apk_info_card_root);
        apkInfoCardRoot.setRadius(context.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius));
        float defaultHeight = context.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_height);
        apkInfoCardRoot.post(new Task() {
            @Override
            public final void doTask() {
                apkInfoCardRoot.getHeight();
            }
        });

        apkInfoCardContainer =
                (ViewGroup) findViewById(
                        R.id.ksad_reward_apk_info_card_native_container);
        cardPresenter = new ApkInfoCard(apkInfoCardContainer);
        cardPresenter.setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper);
        cardPresenter.setInstallListener(this);
        // Bound with false here, while ApkInfoAreaPresenter binds its card with true.
        cardPresenter.bindTemplate(rewardPresenter.mAdTemplate, false);

        KsAdWebView cardWebView =
                (KsAdWebView) findViewById(
                        R.id.ksad_reward_apk_info_card_h5);
        cardWebPresenter =
                new CardWebPresenter(cardWebView,
                        apkInfoCardContainer, this.rewardPresenter.mApkDownloadHelper, this);
        // The web card pushes button text and status changes to the native card, so its start
        // button follows the web state.
        cardWebPresenter.setListener(new WebCardListener() {
            @Override
            public final void onButtonTextChange(String text, int status) {
                int s = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate).status;
                LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 178) + s);
                cardPresenter.setStartButtonText(text, status);
            }
        });
        cardWebPresenter.bind(rewardPresenter.mAdTemplate, rootContainer);

    }

    @Override
    public final void onJsBridgeReady(			@androidx.annotation.Nullable TemplateRequest templateRequest) {

    }

    @Override
    public final void onAdClick(View view) {
        // Only templates with card clicks enabled report this tap, with clickFromCard false and
        // interaction type 153.
        if (AdUtils.isCardEnabled(rewardPresenter.mAdTemplate)) {
            reportCardClick(false);
        }
    }

    private void reportCardClick(boolean clickFromCard) {
        // Every click here reports status 1, unlike ApkInfoAreaPresenter, which reports 2 for
        // clicks.
        int interactionType = clickFromCard ? 1 : 153;
        rewardPresenter.reportEvent(
                1, getContext(), interactionType, 1);
    }

    @Override
    public final void onInstallRequested(boolean clickFromCard, int status) {
        // The status argument is unused; the report matches reportCardClick, with interaction type
        // 1 from the card and 153 otherwise.
        int interactionType = clickFromCard ? 1 : 153;
        rewardPresenter.reportEvent(1, getContext(), interactionType, 1);
    }

    @Override
    public final void onCardClick(View view) {
        // Card taps are reported without the card-enabled check and without a view-id filter.
        reportCardClick(true);
    }

    @Override
    public final void onPackageChanged(String packageName) {
    }

    @Override
    public final void onAppInstalled(String packageName) {
        // Installs of other packages are ignored; TextUtils.equals also accepts a null package
        // name without throwing.
        if (!TextUtils.equals(AdInfoHelper.getAppPackageName(mAdInfo), packageName)) {
            return;
        }
        // After onUnbind clears the shared group, or when the reward is disabled, an install has
        // no effect.
        if (rewardPresenter.rewardTaskGroup == null
                || !RewardPresenter.isRewardEnabled(rewardPresenter.mAdTemplate)) {
            return;
        }
        // Marking the play task done lets the next foreground check evaluate the elapsed time.
        rewardPresenter.rewardTaskGroup.completePlayTask();
        AppStateHolder.initialize();
        // If the install finishes while the app is in the background, the away clock starts now;
        // otherwise it starts at the next switch to the background.
        if (!AppStateHolder.isAppOnForeground()) {
            backgroundTimeMs = System.currentTimeMillis();
        }
    }

    // Going to the background records the time; coming back grants the reward once the app stayed away long enough.
    private void checkRewardOnForeground(boolean isAppOnForeground) {
        // Re-routing first brings the task state in line with the current install state before the
        // play task is checked.
        RewardTaskGroup.routeByInstallState(taskHelper, getContext(), rewardPresenter.mAdTemplate);
        // Until the play task is done, returning shows the not-yet toast and leaving records no
        // time, so the clock cannot start early.
        if (!taskHelper.isPlayTaskCompleted()) {
            if (isAppOnForeground) {
                showRewardToast(false);
            }
            return;
        }
        if (isAppOnForeground) {
            boolean isWatchEnough = isWatchDurationReached();
            if (isWatchEnough) {
                if (taskHelper != null) {
                    taskHelper.completeTimedTask();
                    // This notifies AppContext's verify listeners, including
                    // mRewardVerifyListener, which starts the card impressions; then the ad
                    // listener receives onRewardVerify.
                    AppContext.getInstance().notifyRewardVerify();
                    rewardPresenter.adListener.onRewardVerify();
                }
            }
            // Each return after the play task shows a toast, success or not-yet, which
            // showRewardToast filters once the success toast has been shown.
            showRewardToast(isWatchEnough);
        } else {
            // Every departure after the play task resets the clock, so only the latest away period
            // counts.
            backgroundTimeMs = System.currentTimeMillis();
        }
    }

    private void showRewardToast(boolean isWatchEnough) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 69), SecondaryStringDecoder.decode(new byte[]{}, 164) + toastShown + StringDecoder.decode(new byte[]{}, 32) + isWatchEnough);
        // Once the success toast has been shown, all later calls show nothing.
        if (toastShown) {
            return;
        }
        String toastText;
        if (isWatchEnough) {
            toastText = StringDecoder.decode(new byte[]{88, -39, 118, -98, 0, -94, 95, 72, -23, 97, -24, -54, 103, -89, 100, 27, 37, 3, 71, -126, -51, 62, 89, 60, -13, -53, 21, -126, -126, -80, -105, 50, -83, 117, -71, -77, -34, -65, -5, -59, 64, 74, -35, 30, 103, -29}, 31);
        } else {
            toastText = StringDecoder.decode(new byte[]{101, -10, 122, -110, 11, -75, 72, 95, -13, 122, -1, -56, 100, -106, 116, 4, 6, 39, 96, -75, -52, 50, 126, 3, -59, -31, 52, -96, -67, -71, -108, 7, -117, 94, -102, -86, -54, -117, -52, -13, 107, 119, -29, 6, 111, -21}, 172);
        }
        ToastUtils.show(getContext(), toastText, 0);
        // Only success sets the flag, so a short absence can produce a not-yet toast on each
        // return until the time is reached.
        if (isWatchEnough) {
            toastShown = true;
        }
    }

    private boolean isWatchDurationReached() {
        LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 118) + backgroundTimeMs);
        // -1 means no departure was recorded after the play task.
        if (backgroundTimeMs < 0) {
            return false;
        }
        // With the default 15 seconds, leaving at t and returning at t+16000 ms passes, since
        // 16000 > 15000; returning at exactly t+15000 does not.
        return System.currentTimeMillis() - backgroundTimeMs > minWatchSeconds * 1000;
    }
}
