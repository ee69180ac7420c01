package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** Loads each ad format for the media. */
public class TTAdNativeImpl implements TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTAdNativeImpl(Context context) {
        this.context = context;
    }

    private void noFill(Runnable report) {
        main.post(report);
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        noFill(() -> listener.onError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD)));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        noFill(() -> listener.onSplashLoadFail(new CSJAdError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD))));
    }
}
