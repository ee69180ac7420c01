/*
 * A banner ad: the caller gets its view for a context and follows clicks, shows and closes through
 * a listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsBannerAd extends KsAd {
    View getBannerView(Context context);

    void setBannerAdListener(BannerAdInteractionListener listener);

    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();
    }
}
