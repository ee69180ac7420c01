/*
 * Each load method pairs an AdSlot with a listener for its format. Feed, native and express
 * listeners receive lists of ads, while reward, full-screen and splash listeners receive one ad.
 * Native express, draw feed and banner loads all share NativeExpressAdListener. Splash loading
 * reports load and render as separate success or failure steps, and failures come with a
 * CSJAdError instead of a code and message.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Loads ads of each format for an ad slot; the listener gets the ads or the error code and message. */
public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    void loadNativeAd(AdSlot adSlot, NativeAdListener listener);

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    /**
     * Unlike the other loads, this one takes a timeout and reports through CSJSplashAdListener
     * instead of an onError callback.
     */
    void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        /**
         * Both onRewardVideoCached overloads are abstract, so an implementer must write both, with
         * and without the ad.
         */
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        /**
         * As with reward video, both cached overloads must be implemented.
         */
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        /**
         * A render failure still passes the loaded ad along with the error, while a load failure
         * passes only the error.
         */
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
