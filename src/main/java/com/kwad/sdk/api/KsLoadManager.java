/*
 * Declares one load method per ad format, each taking a scene and a non-null listener whose
 * onError or load callback ends the request. Splash and banner loads deliver one ad and the rest
 * deliver a list; each delivered value is marked nullable, so listeners check it before use.
 */
package com.kwad.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Loads ads of each format for a scene; each listener gets the ads, or an error code and message
 * (no fill among them).
 */
public interface KsLoadManager {
    void loadRewardVideoAd(KsScene scene, @NonNull RewardVideoAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, @NonNull FullScreenVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, @NonNull InterstitialAdListener listener);

    void loadSplashScreenAd(KsScene scene, @NonNull SplashScreenAdListener listener);

    void loadNativeAd(KsScene scene, @NonNull NativeAdListener listener);

    /**
     * Builds native ads from an ad response the caller already holds, given as JSON text, instead
     * of from a scene.
     */
    void loadNativeAd(String adResponseJson, @NonNull NativeAdListener listener);

    void loadConfigFeedAd(KsScene scene, @NonNull FeedAdListener listener);

    void loadDrawAd(KsScene scene, @NonNull DrawAdListener listener);

    void loadBannerAd(KsScene scene, @NonNull BannerAdListener listener);

    /**
     * Each listener pairs onError, which takes an error code and message, with one success
     * callback for its format.
     */
    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        /**
         * One ad rather than a list; it may be null, like every delivered value here.
         */
        void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad);
    }

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(@Nullable List<KsNativeAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(@Nullable List<KsFeedAd> ads);
    }

    interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(@Nullable List<KsDrawAd> ads);
    }

    interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(@Nullable KsBannerAd ad);
    }
}
