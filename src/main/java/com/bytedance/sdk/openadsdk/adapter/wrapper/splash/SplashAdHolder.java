package com.bytedance.sdk.openadsdk.adapter.wrapper.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.wrapper.BiddingForwarder;

/** The splash ad a splash event names, as the media's listener receives it: it passes every call on to the ad. */
public class SplashAdHolder extends BiddingForwarder<CSJSplashAd> implements CSJSplashAd {
    public SplashAdHolder(Object ad) {
        super(ad, CSJSplashAd.class);
    }

    @Override
    public View getSplashView() {
        return ad != null ? ad.getSplashView() : null;
    }

    @Override
    public int getInteractionType() {
        return ad != null ? ad.getInteractionType() : -1;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        if (ad != null) {
            ad.setSplashAdListener(listener);
        }
    }
}
