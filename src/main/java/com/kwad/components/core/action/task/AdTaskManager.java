package com.kwad.components.core.action.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.secondconfirm.SecondConfirmDialog;
import com.kwad.components.core.webview.tachikoma.handler.AdCreativeHandler;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.download.deeplink.DeepLinkOpener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The click action of an ad: tells the creative listeners which creative was clicked, reports the click,
 * then opens the ad's app by its deep link or, failing that (or when the landing page is forced), its
 * landing page.
 */
public final class AdTaskManager {
    /** The landing page opened. */
    public static final int ACTION_LANDING_PAGE = 1;
    /** The app opened by its deep link. */
    public static final int ACTION_DEEP_LINK = 2;
    /** The ad's app download handled (opened when installed, else downloaded). */
    public static final int ACTION_DOWNLOAD = 3;

    private static final List<AdCreativeHandler.CreativeListener> creativeListeners = new CopyOnWriteArrayList<>();

    private AdTaskManager() {
    }

    public static void addCreativeListener(AdCreativeHandler.CreativeListener listener) {
        if (listener != null && !creativeListeners.contains(listener)) {
            creativeListeners.add(listener);
        }
    }

    public static void removeCreativeListener(AdCreativeHandler.CreativeListener listener) {
        creativeListeners.remove(listener);
    }

    /**
     * Runs the click; returns what it opened (0 when the ad has nothing to open, or when the click waits
     * for the user's answer in the confirm dialog, whose confirm button runs it again).
     */
    public static int start(AdInfoHolder holder) {
        AdTemplate adTemplate = holder.getAdTemplate();
        if (adTemplate == null || adTemplate.adInfoList.isEmpty()) {
            return 0;
        }
        if (holder.showConfirm && !holder.confirmHandled && holder.context instanceof Activity) {
            SecondConfirmDialog.showConfirmDialog((Activity) holder.context, holder);
            return 0;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        for (AdCreativeHandler.CreativeListener listener : creativeListeners) {
            listener.onCreativeChanged(AdInfoHelper.getCreativeId(adInfo));
        }
        if (holder.needReport) {
            AdLogReporter.reportAdClick(adTemplate, holder.logParams, null);
        }
        if (holder.clickListener != null) {
            holder.clickListener.onAdClicked();
        }
        String deeplink = adInfo.adConversionInfo.deeplinkUrl;
        if (!adTemplate.mIsForceJumpLandingPage && holder.actionType != ACTION_LANDING_PAGE
                && DeepLinkOpener.launchSilently(holder.context, deeplink) == 1) {
            return ACTION_DEEP_LINK;
        }
        if (holder.apkDownloadHelper != null && AdInfoHelper.isAppDownloadType(adInfo)
                && !adTemplate.mIsForceJumpLandingPage && holder.actionType != ACTION_LANDING_PAGE) {
            holder.apkDownloadHelper.handleClick(holder.context);
            return ACTION_DOWNLOAD;
        }
        String url = adInfo.adConversionInfo.h5Url;
        if (TextUtils.isEmpty(url) || holder.context == null) {
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdInfoHelper.getH5Url(adInfo)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            holder.context.startActivity(intent);
        } catch (RuntimeException e) {
            return 0;
        }
        return ACTION_LANDING_PAGE;
    }

    public interface AdClickListener {
        void onAdClicked();
    }

    /** What one click is about: the ad, where it came from, and what to do with it. */
    public static final class AdInfoHolder {
        private final Context context;
        private AdTemplate adTemplate;
        private int actionType;
        private boolean needReport;
        private boolean fromJs;
        private boolean showConfirm;
        private boolean confirmHandled;
        @Nullable
        private AdClickListener clickListener;
        @Nullable
        private ApkDownloadHelper apkDownloadHelper;
        private boolean autoStart;
        private int clickScene;
        @Nullable
        private AdLogParamsBuilder logParams;

        public AdInfoHolder(Context context) {
            this.context = context;
        }

        public AdTemplate getAdTemplate() {
            return adTemplate;
        }

        public AdInfoHolder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        /** {@link #ACTION_LANDING_PAGE} opens the landing page without trying the deep link. */
        public AdInfoHolder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public AdInfoHolder setNeedReport(boolean needReport) {
            this.needReport = needReport;
            return this;
        }

        public AdInfoHolder setFromJs(boolean fromJs) {
            this.fromJs = fromJs;
            return this;
        }

        public AdInfoHolder setShowConfirm(boolean showConfirm) {
            this.showConfirm = showConfirm;
            return this;
        }

        /** 1: the ad's app is downloaded, the dialog names it; 2: any other ad. */
        public int getConfirmType() {
            return AdInfoHelper.isAppDownloadType(AdTemplateHelper.getAdInfo(adTemplate)) ? 1 : 2;
        }

        public void setConfirmHandled(boolean confirmHandled) {
            this.confirmHandled = confirmHandled;
        }

        public AdInfoHolder setClickListener(AdClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /** The ad's app download, which a click on an app ad starts. */
        public AdInfoHolder setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
            this.apkDownloadHelper = apkDownloadHelper;
            return this;
        }

        public AdInfoHolder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        /** Where on the page the click came from. */
        /** The click report's params (null: the plain click). */
        public AdInfoHolder setLogParams(AdLogParamsBuilder logParams) {
            this.logParams = logParams;
            return this;
        }

        public AdInfoHolder setClickScene(int clickScene) {
            this.clickScene = clickScene;
            return this;
        }
    }
}
