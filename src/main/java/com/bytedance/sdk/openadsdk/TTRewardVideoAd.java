/*
 * Rewarded video shown over an Activity, with one listener for the first play and one for
 * play-again, plus a download listener and an interaction type. The listener receives reward
 * verification with amount and name, and reward arrival with a type and a Bundle.
 * RewardAdPlayAgainController only declares a Callback that takes a Bundle.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/** A rewarded video: shown full screen by the SDK, it tells when the reward is earned. */
public interface TTRewardVideoAd extends TTClientBidding {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    /**
     * Takes the same listener type as the first play, so one implementation can serve both.
     */
    void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    int getInteractionType();

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    interface RewardAdPlayAgainController {
        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }
}
