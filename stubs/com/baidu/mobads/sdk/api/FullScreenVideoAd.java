// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** A Baidu full-screen video ad. */
public class FullScreenVideoAd extends VideoAd {
    /** Told what happens to a full-screen video ad. */
    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, placeId, "full_screen_video");
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    void onCached() {
        if (listener != null) {
            listener.onVideoDownloadSuccess();
        }
    }

    @Override
    void onFailed(String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    @Override
    void onShown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    void onPlayed() {
        if (listener != null) {
            listener.playCompletion();
        }
    }

    @Override
    void onClosed(float playScale) {
        if (listener != null) {
            listener.onAdClose(playScale);
        }
    }
}
