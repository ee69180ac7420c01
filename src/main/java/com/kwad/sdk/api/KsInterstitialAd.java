package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd extends KsAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        /** The user skipped the ad; nothing by default. */
        default void onSkippedAd() {
        }
    }
}
