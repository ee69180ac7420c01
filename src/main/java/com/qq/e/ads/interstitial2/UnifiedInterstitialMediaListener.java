/*
 * Receives an interstitial's video callbacks; the interstitial calls init, ready with the duration
 * in milliseconds, start and then complete.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Told how an interstitial ad's video plays. */
public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
