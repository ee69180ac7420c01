package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A splash (app-open) ad: the SDK renders its view; the media puts it on screen. */
public interface CSJSplashAd extends TTClientBidding {
    View getSplashView();

    int getInteractionType();

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }
}
