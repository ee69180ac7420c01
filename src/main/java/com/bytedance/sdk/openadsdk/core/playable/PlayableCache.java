/*
 * Answers cache questions about an ad through a singleton that is built when the class loads, so
 * getInstance never returns null. getCacheTime returns 0 and loadFromCache returns false for every
 * ad, and it never calls the listener.
 */
package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PlayableCache {
    private static final PlayableCache INSTANCE = new PlayableCache();

    public long getCacheTime(AdInfo4 p0) {
        return 0;
    }

    public static com.bytedance.sdk.openadsdk.core.playable.PlayableCache getInstance() {
        return INSTANCE;
    }

    public boolean loadFromCache(AdInfo4 p0, AdLoadListener p1) {
        return false;
    }
}
