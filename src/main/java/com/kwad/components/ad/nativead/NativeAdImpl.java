/*
 * Wraps an ad template as a native ad whose texts the app shows in its own views. Registering the
 * views ties each one's click to the ad's click handling and then reports the show.
 */
package com.kwad.components.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * A loaded native ad: its texts for the caller's own views; registering the views reports the
 * impression and makes them report clicks.
 */
public class NativeAdImpl extends BaseAdImpl implements KsNativeAd {
    public NativeAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public String getAdDescription() {
        // Each text getter reads the ad's base info as it is, so an ad without that text gives
        // null.
        return getAdInfo().adBaseInfo.adDescription;
    }

    @Override
    public String getAppName() {
        return getAdInfo().adBaseInfo.appName;
    }

    @Override
    public String getActionDescription() {
        return getAdInfo().adBaseInfo.adActionDescription;
    }

    @Override
    public int getMaterialType() {
        return AdInfoHelper.getMaterialType(getAdInfo());
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> views, final AdInteractionListener listener) {
        for (View view : views) {
            // setOnClickListener replaces any click listener the view already had. The ad's click
            // is handled before the app's listener hears of it.
            view.setOnClickListener(v -> {
                handleClick(v.getContext());
                if (listener != null) {
                    listener.onAdClicked(v, this);
                }
            });
        }
        // markShown() comes first in the condition, so the show is marked even when the listener
        // is null; with the order swapped, a null listener would leave the show unmarked.
        if (markShown() && listener != null) {
            listener.onAdShow(this);
        }
    }
}
