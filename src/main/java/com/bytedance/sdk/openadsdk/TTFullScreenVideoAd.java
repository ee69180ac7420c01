/*
 * Full-screen video ad: the interaction listener is set apart from showFullScreenVideoAd, which
 * takes the Activity to show over. The listener hears show, bar click, close, completion and skip
 * events.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A full-screen video, shown by the SDK. */
public interface TTFullScreenVideoAd extends TTClientBidding {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    int getInteractionType();

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
