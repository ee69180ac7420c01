package com.kwad.components.core.download.helper;

import android.content.Context;

import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A click as an ad page describes it (its source, area, type and the video's position), run by the
 * click action {@link AdTaskManager}; the page's callback reports it.
 */
public final class AdClickAction {
    private AdClickAction() {
    }

    public interface Callback {
        void onAdClicked();
    }

    public static int perform(Builder builder) {
        AdLogParamsBuilder logParams = new AdLogParamsBuilder().setClickArea(builder.clickArea)
                .setItemClickType(builder.clickType).setWatchDuration(builder.playPosition);
        AdTaskManager.AdInfoHolder holder = new AdTaskManager.AdInfoHolder(builder.context)
                .setAdTemplate(builder.adTemplate).setApkDownloadHelper(builder.apkDownloadHelper)
                .setClickScene(builder.clickSource).setLogParams(logParams);
        if (builder.callback != null) {
            holder.setClickListener(builder.callback::onAdClicked);
        }
        return AdTaskManager.start(holder);
    }

    public static final class Builder {
        private final Context context;
        private AdTemplate adTemplate;
        private ApkDownloadHelper apkDownloadHelper;
        private boolean directClick;
        private int clickSource;
        private int clickArea;
        private long playPosition;
        private int clickType;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
            this.apkDownloadHelper = apkDownloadHelper;
            return this;
        }

        /** A tap the page takes as a click on the ad itself. */
        public Builder setDirectClick(boolean directClick) {
            this.directClick = directClick;
            return this;
        }

        public Builder setClickSource(int clickSource) {
            this.clickSource = clickSource;
            return this;
        }

        public Builder setClickArea(int clickArea) {
            this.clickArea = clickArea;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public Builder setClickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }
    }
}
