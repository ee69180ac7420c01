package com.qq.e.ads.interstitial2;

import java.util.Map;

/** Told that the user earned a full-screen ad's reward. */
public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
