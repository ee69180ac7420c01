/*
 * Preloads ads through a singleton built when the class loads. clear and loadFromCache return
 * without effect, and the listener is never called. That listener is the core.load AdLoadListener,
 * not the core.listener type that PlayableCache takes.
 */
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

    public void loadFromCache(AdInfo4 p0, AdLoadListener p1) {
    }
}
