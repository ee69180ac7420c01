package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemInfo;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemSummary;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.bridge.api.ad.listener.FeedListener;
import com.bytedance.sdk.openadsdk.bridge.api.ad.listener.TemplateListener;
import com.bytedance.sdk.openadsdk.core.component.preload.AdPreloader;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.CSJSplashAdImpl;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashRequestInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashLoadController;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads each ad format for the media: feed and native ads through the core's preloader, template ads as
 * template renderers, splash, rewarded and full-screen videos from the ad server's answer. Every load goes
 * through the SDK's ad request; the listener gets the ads or the error code and message on the main thread.
 */
public class TTAdNativeImpl implements TTAdNative {
    private final Context context;

    public TTAdNativeImpl(Context context) {
        this.context = context != null ? context : AppContext.getContext();
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        AdSlot2 slot = new AdSlot2(adSlot, SystemUtils.TYPE_FEED);
        FeedListener feed = new FeedListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdsLoaded(List<AdItemInfo> ads) {
                listener.onFeedAdLoad(new ArrayList<TTFeedAd>(ads));
            }
        };
        if (adSlot.getAdCount() > 1) {
            AdPreloader.getInstance().loadFeedAds(context, slot, feed);
        } else {
            AdPreloader.getInstance().loadFeedAd(context, slot, feed);
        }
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        AdSlot2 slot = new AdSlot2(adSlot, SystemUtils.TYPE_FEED);
        AdPreloader.getInstance().loadFeedAd(context, slot, new FeedListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdsLoaded(List<AdItemInfo> ads) {
                listener.onNativeAdLoad(new ArrayList<TTNativeAd>(ads));
            }
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadTemplate(new AdSlot2(adSlot, SystemUtils.TYPE_TEMPLATE), listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadTemplate(new AdSlot2(adSlot, SystemUtils.TYPE_DRAW), listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadTemplate(new AdSlot2(adSlot, SystemUtils.TYPE_BANNER), listener);
    }

    private void loadTemplate(AdSlot2 slot, final NativeExpressAdListener listener) {
        AdPreloader.getInstance().loadTemplateAd(context, slot, new TemplateListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdsLoaded(List<AdItemSummary> ads) {
                listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final AdSlot2 slot = new AdSlot2(adSlot, SystemUtils.TYPE_REWARD);
        AppContext.getRequestCallbacks().requestAd(slot, new EventLogEntry(), slot.getAdType(), new AdRequestCallbacks.Callback<AdResponse>() {
            @Override
            public void onAdLoaded(AdResponse response, AdEventInfo info) {
                AdInfo4 ad = response.getAdInfos().get(0);
                RewardVideoAd2 rewardAd = new RewardVideoAd2(context, ad, slot);
                listener.onRewardVideoAdLoad(rewardAd);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(rewardAd);
            }

            @Override
            public void onError(int code, String message, AdEventInfo info) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final AdSlot2 slot = new AdSlot2(adSlot, SystemUtils.TYPE_FULL_SCREEN);
        AppContext.getRequestCallbacks().requestAd(slot, new EventLogEntry(), slot.getAdType(), new AdRequestCallbacks.Callback<AdResponse>() {
            @Override
            public void onAdLoaded(AdResponse response, AdEventInfo info) {
                AdInfo4 ad = response.getAdInfos().get(0);
                RewardVideoAd2 fullScreenAd = new RewardVideoAd2(context, ad, slot);
                listener.onFullScreenVideoAdLoad(fullScreenAd);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(fullScreenAd);
            }

            @Override
            public void onError(int code, String message, AdEventInfo info) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * The splash goes through the SDK's splash load controller (its cache, then the ad server, as the settings'
     * load type orders them); its image is then fetched (the render). The timeout bounds both.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        final AdSlot2 slot = new AdSlot2(adSlot, SystemUtils.TYPE_SPLASH);
        final long deadline = android.os.SystemClock.elapsedRealtime() + Math.max(timeout, 0);
        SplashRequestInfo request = new SplashRequestInfo(slot, new EventLogEntry());
        final SplashLoader splashLoader = SplashLoader.create();
        new SplashLoadController(request, new LoadCallback<SplashAd2, SplashAdData>() {
            @Override
            public void onSuccess(SplashAd2 ad) {
                final CSJSplashAdImpl splashAd = new CSJSplashAdImpl(context, ad.getAdInfo(), slot, splashLoader);
                listener.onSplashLoadSuccess(splashAd);
                splashAd.render(deadline, new CSJSplashAdImpl.RenderCallback() {
                    @Override
                    public void onRendered() {
                        listener.onSplashRenderSuccess(splashAd);
                    }

                    @Override
                    public void onRenderFailed(int code, String message) {
                        listener.onSplashRenderFail(splashAd, new CSJAdError(code, message));
                    }
                });
            }

            @Override
            public void onFailure(SplashAdData error) {
                listener.onSplashLoadFail(new CSJAdError(error.getErrorCode(), error.getErrorMessage()));
            }
        }, splashLoader).load(AppContext.getSettings().getLoadType());
    }
}
