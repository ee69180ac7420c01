/*
 * Controls ad playback through a singleton built when the class loads. pause, prepare and resume
 * each take an ad and return without effect or kept state.
 */
package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PlayableManager {
    private static final PlayableManager INSTANCE = new PlayableManager();

    public static com.bytedance.sdk.openadsdk.core.playable.PlayableManager getInstance() {
        return INSTANCE;
    }

    public void pause(AdInfo4 p0) {
    }

    public void prepare(AdInfo4 p0) {
    }

    public void resume(AdInfo4 p0) {
    }
}
