/*
 * Requests feed and template ads through the shared request callbacks from AppContext and turns
 * each response into a list of renderers for the caller's listener. Each public load method
 * records a start time and fills a log entry, then sends a request with its own type code. The
 * callback lambda passes the response through a static dispatch method to a private handler. Each
 * handler reports -3 when the response has no ads and wraps each ad that passes isVideoOrList in a
 * renderer. It starts a background video preload for ads that have a video file path, then either
 * reports the load duration and delivers the renderers or reports -4.
 */
package com.bytedance.sdk.openadsdk.core.component.preload;

import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;

import com.bykv.vk.openvk.component.video.api.cache.listener.VideoLoadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemInfo;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemSummary;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.bridge.api.ad.listener.FeedListener;
import com.bytedance.sdk.openadsdk.bridge.api.ad.listener.TemplateListener;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.vf.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.loader.VideoLoadHelper;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;

import java.util.ArrayList;
import java.util.List;

public class AdPreloader {
    /**
     * Taken from AppContext once, when the single instance is built; every load method sends its
     * request through this object.
     */
    private final AdRequestCallbacks requestManager;
    private static volatile AdPreloader instance;

    private AdPreloader() {
        this.requestManager = AppContext.getRequestCallbacks();
    }

    /**
     * The volatile field plus the second null check inside the lock make racing first callers
     * share one instance instead of each building their own.
     */
    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * Sends request type 5 and routes the response through dispatchFeedLoad to handleFeedLoad,
     * which tags its renderers with the same 5. startTime is taken before the request, so the
     * duration reported later includes the request's round trip.
     */
    public void loadFeedAd(Context context, AdSlot2 slot, FeedListener listener) {
        long startTime = System.currentTimeMillis();
        EventLogEntry logEntry = new EventLogEntry();
        // The log entry gets the listener's extra info only when the listener also implements
        // AdExtraInfo; otherwise that field keeps its default.
        if (listener != null && listener instanceof AdExtraInfo) {
            AdExtraInfo extraInfo = (AdExtraInfo) listener;
            logEntry.field_update_time = extraInfo.getExtraInfo();
        }
        // With a null listener the error handler passed on is null, so request failures reach no
        // caller.
        requestManager.requestAd(slot, logEntry, 5, new AdLoadCallback((r, i) -> dispatchFeedLoad(this, r, context, slot, startTime, listener, i), listener == null ? null : listener::onError));
    }

    /**
     * Same flow as loadFeedAd but with request type 6, routed through dispatchFeed to
     * handleFeedResult, whose renderers are tagged 6.
     */
    public void loadFeedAds(Context context, AdSlot2 slot, FeedListener listener) {
        long startTime = System.currentTimeMillis();
        EventLogEntry logEntry = new EventLogEntry();
        if (listener != null && listener instanceof AdExtraInfo) {
            AdExtraInfo extraInfo = (AdExtraInfo) listener;
            logEntry.field_update_time = extraInfo.getExtraInfo();
        }
        requestManager.requestAd(slot, logEntry, 6, new AdLoadCallback((r, i) -> dispatchFeed(this, r, context, slot, startTime, listener, i), listener == null ? null : listener::onError));
    }

    /**
     * Builds TemplateRenderers tagged 9 for loadTemplateAd. Unlike the feed handlers, it does not
     * skip ads on the isNfOne or cacheability test; a non-empty video file path is enough to reach
     * the preload checks.
     */
    private void handleTemplateResult(AdResponse response, Context context, AdSlot2 slot,
            long startTime, TemplateListener listener, AdEventInfo eventInfo) {
        // A null or empty ad list ends here: the listener gets -3 and the same code is set on the
        // event info and reported.
        if (response.getAdInfos() == null || response.getAdInfos().isEmpty()) {
            listener.onError(-3, ErrorCodes.getErrorMessage(-3));
            eventInfo.setCode(-3);
            AdEventInfo.report(eventInfo);
            return;
        }

        List<AdInfo4> adInfos = response.getAdInfos();
        List<AdItemSummary> renderers = new ArrayList<>(adInfos.size());

        for (AdInfo4 adInfo : adInfos) {
            // Only ads passing isVideoOrList become renderers, but the video preload below runs
            // for any ad with a file path, whether or not it got a renderer.
            if (adInfo.isVideoOrList()) {
                renderers.add(new TemplateRenderer(context, adInfo, 9, slot));
            }

            if (!TextUtils.isEmpty(VideoInfoHolder.getVideoFilePath(adInfo))) {
                int statusCode = SystemUtils.getStatusCode(adInfo);
                // The status code is looked up as a string. A preload needs this type to be
                // allowed and video to be enabled in settings.
                if (AppContext.getSettings().isTypeAllowed(String.valueOf(statusCode))
                        && AppContext.getSettings().isVideoEnabled()) {

                    if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
                        VideoInfoHolder.getPrimaryVideoModel(adInfo).setPlayStatus(1);
                    }
                    if (VideoInfoHolder.getSecondaryVideoModel(adInfo) != null) {
                        VideoInfoHolder.getSecondaryVideoModel(adInfo).setPlayStatus(1);
                    }

                    // The video request uses code 4 and carries the ad and the slot's ad type as
                    // extras, with 0 when the slot is null. loadVideo gets a null listener, so
                    // this method neither waits for nor observes the preload result.
                    VideoAdContext videoContext = VideoInfoHolder.buildVideoRequest(4, adInfo);
                    videoContext.putExtra(com.text.codec.util.StringDecoder.decode(new byte[]{}, 12), adInfo);
                    videoContext.putExtra(StringDecoder.decode(new byte[]{}, 146),
                            slot != null ? slot.getAdType() : 0);

                    VideoLoadHelper.loadVideo(videoContext, (VideoLoadListener) null);
                }
            }
        }

        // The duration is reported against the first ad of the response, which is not necessarily
        // the ad behind the first renderer.
        if (!renderers.isEmpty()) {
            AdStatsReporter.reportTypedDuration(adInfos.get(0), SystemUtils.typeCodeToName(slot.getAdType()), startTime);
            listener.onAdsLoaded(renderers);
            return;
        }

        // Ads were present but none passed isVideoOrList, so the listener gets -4 and the event is
        // reported with that code.
        listener.onError(-4, ErrorCodes.getErrorMessage(-4));
        eventInfo.setCode(-4);
        AdEventInfo.report(eventInfo);
    }

    /**
     * Static bridge called from the request callback lambda in loadTemplateAd; it only forwards to
     * the private handler.
     */
    public static void dispatchTemplate(AdPreloader loader, AdResponse response, Context context,
            AdSlot2 slot, long startTime, TemplateListener listener, AdEventInfo eventInfo) {
        loader.handleTemplateResult(response, context, slot, startTime, listener, eventInfo);
    }

    /**
     * Handler for loadFeedAds; builds NativeVideoRenderers tagged 6 and applies the same
     * empty-list (-3) and no-renderer (-4) outcomes as the template handler.
     */
    private void handleFeedResult(AdResponse response, Context context, AdSlot2 slot,
            long startTime, FeedListener listener, AdEventInfo eventInfo) {
        if (response.getAdInfos() == null || response.getAdInfos().isEmpty()) {
            listener.onError(-3, ErrorCodes.getErrorMessage(-3));
            eventInfo.setCode(-3);
            AdEventInfo.report(eventInfo);
            return;
        }

        List<AdInfo4> adInfos = response.getAdInfos();
        List<AdItemInfo> renderers = new ArrayList<>(adInfos.size());

        for (AdInfo4 adInfo : adInfos) {
            if (adInfo.isVideoOrList()) {
                renderers.add(new NativeVideoRenderer(context, adInfo, 6, slot));
            }

            // Because && binds tighter than ||, an ad is skipped when it is isNfOne and not
            // cacheable, or when its video file path is empty. For example, an isNfOne ad that is
            // cacheable and has a path goes on to the checks below, while any ad without a path is
            // skipped.
            if (AdInfo4.isNfOne(adInfo) && !AdCacheChecker.isCacheable(adInfo)
                    || TextUtils.isEmpty(VideoInfoHolder.getVideoFilePath(adInfo))) {
                continue;
            }

            int statusCode = SystemUtils.getStatusCode(adInfo);
            if (AppContext.getSettings().isTypeAllowed(String.valueOf(statusCode))
                    && AppContext.getSettings().isVideoEnabled()) {

                if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
                    VideoInfoHolder.getPrimaryVideoModel(adInfo).setPlayStatus(1);
                }
                if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
                    VideoInfoHolder.getPrimaryVideoModel(adInfo).setPlayStatus(1);
                }

                VideoAdContext videoContext = VideoInfoHolder.buildVideoRequest(4, adInfo);
                videoContext.putExtra(StringDecoder.decode(new byte[]{}, 245), adInfo);
                videoContext.putExtra(StringDecoder.decode(new byte[]{}, 13),
                        slot != null ? slot.getAdType() : 0);

                VideoLoadHelper.loadVideo(videoContext, (VideoLoadListener) null);
            }
        }

        if (!renderers.isEmpty()) {
            AdStatsReporter.reportTypedDuration(adInfos.get(0), SystemUtils.typeCodeToName(slot.getAdType()), startTime);
            listener.onAdsLoaded(renderers);
            return;
        }

        listener.onError(-4, ErrorCodes.getErrorMessage(-4));
        eventInfo.setCode(-4);
        AdEventInfo.report(eventInfo);
    }

    /**
     * Static bridge from the loadFeedAd callback to handleFeedLoad.
     */
    public static void dispatchFeedLoad(AdPreloader loader, AdResponse response, Context context,
            AdSlot2 slot, long startTime, FeedListener listener, AdEventInfo eventInfo) {
        loader.handleFeedLoad(response, context, slot, startTime, listener, eventInfo);
    }

    public static void dispatchFeed(AdPreloader loader, AdResponse response, Context context,
            AdSlot2 slot, long startTime, FeedListener listener, AdEventInfo eventInfo) {
        loader.handleFeedResult(response, context, slot, startTime, listener, eventInfo);
    }

    /**
     * Handler for loadFeedAd; follows handleFeedResult step for step but tags renderers 5 and
     * marks both the primary and secondary video models with play status 1 before preloading.
     */
    private void handleFeedLoad(AdResponse response, Context context, AdSlot2 slot,
            long startTime, FeedListener listener, AdEventInfo eventInfo) {
        if (response.getAdInfos() == null || response.getAdInfos().isEmpty()) {
            listener.onError(-3, ErrorCodes.getErrorMessage(-3));
            eventInfo.setCode(-3);
            AdEventInfo.report(eventInfo);
            return;
        }

        List<AdInfo4> adInfos = response.getAdInfos();
        List<AdItemInfo> renderers = new ArrayList<>(adInfos.size());

        for (AdInfo4 adInfo : adInfos) {
            if (adInfo.isVideoOrList()) {
                renderers.add(new NativeVideoRenderer(context, adInfo, 5, slot));
            }

            if (AdInfo4.isNfOne(adInfo) && !AdCacheChecker.isCacheable(adInfo)
                    || TextUtils.isEmpty(VideoInfoHolder.getVideoFilePath(adInfo))) {
                continue;
            }

            int statusCode = SystemUtils.getStatusCode(adInfo);
            if (AppContext.getSettings().isTypeAllowed(String.valueOf(statusCode))
                    && AppContext.getSettings().isVideoEnabled()) {

                if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
                    VideoInfoHolder.getPrimaryVideoModel(adInfo).setPlayStatus(1);
                }
                if (VideoInfoHolder.getSecondaryVideoModel(adInfo) != null) {
                    VideoInfoHolder.getSecondaryVideoModel(adInfo).setPlayStatus(1);
                }

                VideoAdContext videoContext = VideoInfoHolder.buildVideoRequest(4, adInfo);
                videoContext.putExtra(com.text.codec.util.StringDecoder.decode(new byte[]{}, 186), adInfo);
                videoContext.putExtra(com.text.codec.util.StringDecoder.decode(new byte[]{}, 86),
                        slot != null ? slot.getAdType() : 0);

                VideoLoadHelper.loadVideo(videoContext, (VideoLoadListener) null);
            }
        }

        if (!renderers.isEmpty()) {
            AdStatsReporter.reportTypedDuration(adInfos.get(0), SystemUtils.typeCodeToName(slot.getAdType()), startTime);
            listener.onAdsLoaded(renderers);
            return;
        }

        listener.onError(-4, ErrorCodes.getErrorMessage(-4));
        eventInfo.setCode(-4);
        AdEventInfo.report(eventInfo);
    }

    /**
     * Sends request type 9 and routes the response through dispatchTemplate to
     * handleTemplateResult, copying the listener's extra info into the log entry the same way the
     * feed loaders do.
     */
    public void loadTemplateAd(Context context, AdSlot2 slot, TemplateListener listener) {
        long startTime = System.currentTimeMillis();
        EventLogEntry logEntry = new EventLogEntry();

        if (listener != null && listener instanceof AdExtraInfo) {
            AdExtraInfo extraInfo = (AdExtraInfo) listener;
            logEntry.field_update_time = extraInfo.getExtraInfo();
        }

        requestManager.requestAd(slot, logEntry, 9, new AdLoadCallback((r, i) -> dispatchTemplate(this, r, context, slot, startTime, listener, i), listener == null ? null : listener::onError));
    }
}
