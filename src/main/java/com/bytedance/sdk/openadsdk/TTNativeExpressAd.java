/*
 * Template ad rendered by the SDK: render works together with getExpressAdView and
 * ExpressAdInteractionListener, whose render callbacks pass the View, plus its width and height on
 * success or a message and code on failure. Separate setters attach video events, a dislike
 * callback bound to an Activity, and whether video playback may be interrupted; destroy releases
 * the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** A template ("express") ad: the SDK renders its view; the media places it. */
public interface TTNativeExpressAd extends TTClientBidding {
    void render();

    View getExpressAdView();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Adds onAdDismiss to the express callbacks, and as a subtype it can be passed wherever an
     * ExpressAdInteractionListener is taken.
     */
    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
