/*
 * A reward video ad shown in the caller's activity with a play config; its listener follows
 * clicks, dismissal, playback and errors, plus reward verification and extra rewards by type.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd extends KsAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onRewardVerify();

        void onExtraRewardVerify(int type);
    }
}
