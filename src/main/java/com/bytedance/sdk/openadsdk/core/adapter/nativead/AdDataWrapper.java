/*
 * Reaches the wrapped ad through BiddingForwarder, which receives the raw object together with
 * TTNativeAd.class, and reads it from the inherited ad field. Every method checks that field
 * first: when it is null, the getters answer a neutral value and the void calls are skipped.
 */
package com.bytedance.sdk.openadsdk.core.adapter.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.adapter.wrapper.BiddingForwarder;

import java.util.Collections;
import java.util.List;

/** The native ad an interaction event names, as the media's listener receives it: it passes every call on to the ad. */
public class AdDataWrapper extends BiddingForwarder<TTNativeAd> implements TTNativeAd {
    /**
     * Takes any object; the ad field read below is the one BiddingForwarder holds.
     */
    public AdDataWrapper(Object ad) {
        super(ad, TTNativeAd.class);
    }

    @Override
    public String getTitle() {
        return ad != null ? ad.getTitle() : null;
    }

    @Override
    public String getDescription() {
        return ad != null ? ad.getDescription() : null;
    }

    @Override
    public String getButtonText() {
        return ad != null ? ad.getButtonText() : null;
    }

    @Override
    public TTImage getIcon() {
        return ad != null ? ad.getIcon() : null;
    }

    @Override
    public List<TTImage> getImageList() {
        // An empty list instead of null lets the media loop over images without a null check;
        // Collections.emptyList cannot be added to.
        return ad != null ? ad.getImageList() : Collections.emptyList();
    }

    @Override
    public Bitmap getAdLogo() {
        return ad != null ? ad.getAdLogo() : null;
    }

    @Override
    public int getImageMode() {
        // 0 is the answer when no ad is wrapped.
        return ad != null ? ad.getImageMode() : 0;
    }

    @Override
    public int getInteractionType() {
        // -1 is the answer when no ad is wrapped.
        return ad != null ? ad.getInteractionType() : -1;
    }

    @Override
    public View getAdView() {
        return ad != null ? ad.getAdView() : null;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return ad != null ? ad.getDislikeDialog(activity) : null;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // With no ad, the listener is dropped and is not kept for later.
        if (ad != null) {
            ad.setDownloadListener(listener);
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        // With no ad, the call returns without registering the container or the click view.
        if (ad != null) {
            ad.registerViewForInteraction(container, clickView, listener);
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        if (ad != null) {
            ad.registerViewForInteraction(container, clickViews, creativeViews, listener);
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            // Forwarded only when an ad is present; this method leaves the ad field itself as it
            // was.
            ad.destroy();
        }
    }
}
