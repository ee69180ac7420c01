package com.kwad.components.ad.reward.jshandler;

/** A part of the reward page that follows the video: told when the video is left for its end. */
public interface RewardPlayerListener {
    void onSkipToEnd();
}
