package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PlayablePreloader {
    private static final PlayablePreloader INSTANCE = new PlayablePreloader();

    public void clear(AdInfo4 p0) {
    }

    public static com.bytedance.sdk.openadsdk.core.playable.PlayablePreloader getInstance() {
        return INSTANCE;
    }

    /** Hands the ads preloaded for the ad's view to the listener; false when there are none (nothing preloads them). */
    public boolean loadFromCache(AdInfo4 p0, AdLoadListener p1) {
        return false;
    }
}
