/*
 * Shows an app-info card inside a reward ad: it looks up its child views once, fills them from an
 * AdTemplate through CardInfo, and rewrites the start button's label as download callbacks arrive
 * from the ApkDownloadHelper it registers with. Taps on the three install views pass through
 * GestureHelper into onAdClick or onCardClick, then into handleInstallClick, which sets
 * installClicked and notifies the InstallListener. bindTemplate posts a task that, 1600 ms later,
 * starts the button animation unless an install tap came first. Download progress, pause and
 * startImpression cancel that animation. release undoes the listener registration, the animator
 * and the pending task, and should run before the view is discarded.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.animation.InstallButtonAnimator;
import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.components.ad.widget.KsAppTagsView;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.download.deeplink.AppDownloadListener;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.GestureHelper;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.KSRatingBar;
import com.text.codec.strings.StringCodec;

import java.util.List;

import app.text.crypto.strings.decode.StringDecoder;

public final class ApkInfoCard extends AppDownloadListener implements ClickCallback {

    private View rootView;

    private Button installActionButton;

    private Button installStartButton;

    private View installContainer;

    private TextView appNameView;

    private TextView descView;

    private TextView descTwoView;

    private KSRatingBar ratingBar;

    private ImageView iconView;

    private KsAppTagsView tagsView;

    /**
     * Built once, on the first bindTemplate, and reused by later binds; release removes it from
     * the container's queue and nulls it, so the next bind builds a fresh one.
     */
    private Runnable delayedRefreshTask;

    /**
     * Animator for the root view: the delayed task calls startAnimation, while startImpression,
     * onPaused and onProgressUpdate call markCancelled.
     */
    private InstallButtonAnimator impressionHelper;

    private ApkDownloadHelper mApkDownloadHelper;

    private InstallListener installListener;

    /**
     * Set to true by the first accepted install tap and not reset in this class; the delayed task
     * reads it to skip the animation.
     */
    private volatile boolean installClicked = false;

    /**
     * Assigned by bindTemplate, possibly null; while it is null the download callbacks fall back
     * to fixed labels instead of ad-derived ones.
     */
    private AdTemplate mAdTemplate;

    /**
     * The views are resolved here and nowhere else, except descTwoView, which bindTemplate looks
     * up only when it needs it.
     */
    public ApkInfoCard(View root) {
        rootView = root;
        initView();
        impressionHelper = new InstallButtonAnimator(rootView);
    }

    /**
     * Static accessors let the anonymous Runnable in bindTemplate read card state through
     * ApkInfoCard.this.
     */
    public static View getInstallContainer(ApkInfoCard card) {
        return card.installContainer;
    }

    public static boolean isInstallClicked(ApkInfoCard card) {
        return card.installClicked;
    }

    public static InstallButtonAnimator getImpressionHelper(ApkInfoCard card) {
        return card.impressionHelper;
    }

    /**
     * Acts only on the container, action and start views, so taps on any other view are ignored;
     * isInstallBtnArea is false when called from onAdClick and true from onCardClick, and the
     * button type passed on is always 1.
     */
    private void handleInstallClick(View v, boolean isInstallBtnArea) {
        int viewId = v.getId();
        if (viewId == R.id.ksad_reward_apk_info_install_container
                || viewId == R.id.ksad_reward_apk_info_install_action
                || viewId == R.id.ksad_reward_apk_info_install_start) {
            LogManager.debug(StringCodec.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 41));
            installClicked = true;
            if (installListener != null) {
                installListener.onInstallRequested(isInstallBtnArea, 1);
            }
        }
    }

    private void initView() {
        installActionButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        installStartButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        installContainer = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);

        iconView = rootView.findViewById(R.id.ksad_reward_apk_info_icon);
        appNameView = rootView.findViewById(R.id.ksad_reward_apk_info_name);
        descView = rootView.findViewById(R.id.ksad_reward_apk_info_desc);
        ratingBar = rootView.findViewById(R.id.ksad_reward_apk_info_score);
        tagsView = rootView.findViewById(R.id.ksad_reward_apk_info_tags);
    }

    /**
     * A null text or a zero countdown leaves the current label unchanged; the countdown is only
     * checked, never shown.
     */
    public final void setStartButtonText(String buttonText, int countdown) {
        if (installStartButton != null && buttonText != null && countdown != 0) {
            installStartButton.setText(buttonText);
        }
    }

    /**
     * Each step is null-checked, so release can run before setApkDownloadHelper or bindTemplate;
     * nulling the task makes a second call skip the removeCallbacks step.
     */
    public final void release() {
        if (mApkDownloadHelper != null) {
            mApkDownloadHelper.removeListener(this);
        }
        if (impressionHelper != null) {
            impressionHelper.release();
        }
        if (installContainer != null && delayedRefreshTask != null) {
            installContainer.removeCallbacks(delayedRefreshTask);
            delayedRefreshTask = null;
        }
    }

    /**
     * Despite its name, this cancels the animator, the same call that progress and pause updates
     * make.
     */
    public final void startImpression() {
        impressionHelper.markCancelled();
    }

    @Override
    public final void onDownloadFailed() {
        // When no template is bound, the fixed fallback stays; otherwise the ad's action
        // description replaces it, as in onIdle.
        String label = StringCodec.decode(new byte[]{}, 197);
        if (mAdTemplate != null) {
            label = AdInfoHelper.getActionDescription(AdTemplateHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(label);
    }

    @Override
    public final void onDownloadFinished() {
        // The fallback here is an empty label rather than fixed text.
        String label = "";
        if (mAdTemplate != null) {
            label = AdInfoHelper.getInstallAppLabel(mAdTemplate);
        }
        installStartButton.setText(label);
    }

    @Override
    public final void onIdle() {
        String label = StringDecoder.decode(new byte[]{}, 123);
        if (mAdTemplate != null) {
            label = AdInfoHelper.getActionDescription(AdTemplateHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(label);
    }

    @Override
    public final void onInstalled() {
        // With a template bound, the label becomes the ad's open-app label.
        String label = StringDecoder.decode(new byte[]{}, 243);
        if (mAdTemplate != null) {
            label = AdInfoHelper.getOpenAppLabel(AdTemplateHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(label);
    }

    @Override
    public final void onPaused(int progress) {
        // A progress of 0 changes nothing, so the previous label stays; any other value cancels
        // the animation and shows text built from the progress.
        super.onPaused(progress);
        if (progress != 0) {
            impressionHelper.markCancelled();
            installStartButton.setText(AdInfoHelper.buildIndexText(progress));
        }
    }

    @Override
    public final void onProgressUpdate(int progress) {
        // Same rule as onPaused: 0 is ignored, and otherwise the progress is formatted into the
        // label.
        if (progress != 0) {
            impressionHelper.markCancelled();
            installStartButton.setText(AdInfoHelper.formatDefaultInt(progress));
        }
    }

    /**
     * Passing null clears the stored helper without registering; a non-null helper gets this card
     * as a download listener.
     */
    public final void setApkDownloadHelper(ApkDownloadHelper downloadHelper) {
        mApkDownloadHelper = downloadHelper;
        if (mApkDownloadHelper != null) {
            mApkDownloadHelper.addListener(this);
        }
    }

    @Override
    public final void onAdClick(View v) {
        if (AdUtils.isCardEnabled(mAdTemplate)) {
            handleInstallClick(v, false);
        }
    }

    /**
     * The template is stored before the null check, so a null template clears mAdTemplate and
     * returns with the views untouched; isDownload only affects where the description is shown.
     */
    public final void bindTemplate(AdTemplate adTemplate, boolean isDownload) {
        mAdTemplate = adTemplate;
        CardInfo cardInfo = CardInfo.fromTemplate(adTemplate);
        if (cardInfo == null) {
            return;
        }
        KSImageLoader.loadAppIcon(iconView, CardInfo.getIconUrl(cardInfo), adTemplate, 12);
        appNameView.setText(CardInfo.getAppName(cardInfo));
        descView.setText(CardInfo.getDesc(cardInfo));
        ratingBar.setStar(CardInfo.getScore(cardInfo));

        // The same flag check drives CardInfo.fromTemplate: a match shows the action description
        // and the rating, and a miss shows fixed text and hides the rating.
        if (AdTemplateHelper.isFlagMatched(adTemplate,
                AdConfigHelper.getInstallFlag(AdTemplateHelper.getAdInfo(adTemplate)))) {
            installStartButton.setText(AdInfoHelper.getActionDescription(AdTemplateHelper.getAdInfo(adTemplate)));
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            installStartButton.setText(StringDecoder.decode(new byte[]{}, 184));
            ratingBar.setVisibility(View.GONE);
        }

        // The countdown seconds chosen in CardInfo are substituted into its format string.
        installActionButton.setText(cardInfo.formatButtonText());
        installActionButton.setClickable(true);
        installStartButton.setClickable(true);
        installContainer.setClickable(true);
        // The GestureHelper instances are not stored; each one wires its view's gestures back to
        // this card as ClickCallback.
        new GestureHelper(installActionButton.getContext(), installActionButton, this);
        new GestureHelper(installStartButton.getContext(), installStartButton, this);
        new GestureHelper(installContainer.getContext(), installContainer, this);

        List<String> tags = CardInfo.getTags(cardInfo);

        // A download ad with no tags moves the description from descView into the second
        // description view.
        if (isDownload && tags.size() == 0) {
            descView.setVisibility(View.GONE);
            descTwoView = rootView.findViewById(R.id.ksad_reward_apk_info_desc_2);
            descTwoView.setVisibility(View.VISIBLE);
            descTwoView.setText(CardInfo.getDesc(cardInfo));
        }

        // An empty tag list hides the tag view, but setAppTags is still called with that empty
        // list.
        if (tags.size() == 0) {
            tagsView.setVisibility(View.GONE);
        }
        tagsView.setAppTags(tags);

        // Starts the install button animation later unless install was already clicked
        if (delayedRefreshTask == null) {
            delayedRefreshTask = new Runnable() {
                @Override
                public void run() {
                    int height = getInstallContainer(ApkInfoCard.this).getHeight();
                    LogManager.debug(
                        StringDecoder.decode(new byte[]{}, 227),
                        hashCode() + StringCodec.decode(new byte[]{}, 151) + height
                    );
                    if (!isInstallClicked(ApkInfoCard.this)) {
                        getImpressionHelper(ApkInfoCard.this).startAnimation();
                    }
                }
            };
        }
        // Every bind posts the task again, so rebinding within 1600 ms queues it a second time.
        installContainer.postDelayed(delayedRefreshTask, 1600);
    }

    @Override
    public final void onDownloadStarted() {
    }

    public final void setInstallListener(InstallListener listener) {
        installListener = listener;
    }

    @Override
    public final void onCardClick(View v) {
        handleInstallClick(v, true);
    }

    /**
     * Told which area was tapped (true for onCardClick, false for onAdClick) and a button type,
     * which is always 1 here.
     */
    public interface InstallListener {
        void onInstallRequested(boolean isInstallBtnArea, int buttonType);
    }

    /**
     * Snapshot of the display values taken from one template, read through static getters.
     */
    public static final class CardInfo {

        /**
         * The default of 15 is replaced in both branches of fromTemplate, so it only holds for
         * instances built elsewhere.
         */
        private int countdownSeconds = 15;

        private String buttonTextFormat;

        private String iconUrl;

        private String appName;

        private String desc;

        private List<String> tags;

        private float score;

        /**
         * Returns null only for a null template. Merchant ads take the product name and the
         * advertiser portrait; other ads take the app name and the app icon or portrait URL.
         */
        public static CardInfo fromTemplate(AdTemplate adTemplate) {
            if (adTemplate == null) {
                return null;
            }

            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            CardInfo info = new CardInfo();

            if (AdTemplateHelper.isMerchantAd(adTemplate)) {
                info.appName = AdInfoHelper.getProductName(adInfo);
            } else {
                info.appName = AdInfoHelper.getAppName(adInfo);
            }

            info.score = AdInfoHelper.getAppScoreStars(adInfo);
            info.desc = AdInfoHelper.getAdDescription(adInfo);

            if (AdTemplateHelper.isMerchantAd(adTemplate)) {
                info.iconUrl = AdInfoHelper.getAdvertiserPortraitUrl(adInfo);
            } else {
                info.iconUrl = AdInfoHelper.getAppIconOrPortraitUrl(adInfo);
            }

            if (AdTemplateHelper.isFlagMatched(adTemplate,
                    AdConfigHelper.getInstallFlag(AdTemplateHelper.getAdInfo(adTemplate)))) {
                info.countdownSeconds = AdConfigHelper.getTimedTaskSeconds();
                info.buttonTextFormat = StringDecoder.decode(new byte[]{}, 30);
            } else {
                info.countdownSeconds = AppConfigManager.getDefaultCountdown();
                info.buttonTextFormat = StringCodec.decode(new byte[]{}, 4);
            }

            info.tags = AdUtils.getAppTags(adTemplate);
            return info;
        }

        public static String getIconUrl(CardInfo info) {
            return info.iconUrl;
        }

        public static String getAppName(CardInfo info) {
            return info.appName;
        }

        public static String getDesc(CardInfo info) {
            return info.desc;
        }

        public static float getScore(CardInfo info) {
            return info.score;
        }

        public static List getTags(CardInfo info) {
            return info.tags;
        }

        /**
         * For example, a countdown of 15 is substituted into whichever format string fromTemplate
         * chose.
         */
        public final String formatButtonText() {
            return String.format(buttonTextFormat, countdownSeconds);
        }
    }
}
