package com.kwad.sdk.api;

import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd extends KsAd {
    String getAdDescription();

    String getAppName();

    String getActionDescription();

    int getMaterialType();

    /** Makes {@code views} clickable for the ad and reports it shown when the container shows. */
    void registerViewForInteraction(ViewGroup container, List<android.view.View> views, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(android.view.View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
