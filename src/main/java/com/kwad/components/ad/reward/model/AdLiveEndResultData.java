package com.kwad.components.ad.reward.model;

/** The live server's answer when an ad's live stream has ended: the stream's figures for its end page. */
public class AdLiveEndResultData {

    public static class AdLivePushEndInfo {
        public String mDisplayLikeUserCount;
        public String mDisplayWatchingUserCount;
        /** The stream's length, ms. */
        public long mLiveDuration;
    }
}
