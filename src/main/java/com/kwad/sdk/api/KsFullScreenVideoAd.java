/*
 * A full-screen video ad shown in the caller's activity with a play config; its listener follows
 * clicks, page dismissal, video start and end, error codes and skips.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd extends KsAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedVideo();
    }
}
