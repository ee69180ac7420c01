package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the ads' playables (prepared, playing, paused), kept per ad. A reward page holds its own helper for
 * its ad ({@link #PlayableManager(AdInfo4)}): it starts the playable and asks whether it plays.
 */
public class PlayableManager {
    private static final int PREPARED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final PlayableManager INSTANCE = new PlayableManager(null);
    private static final Map<AdInfo4, Integer> STATES = new ConcurrentHashMap<>();

    private final AdInfo4 ad;

    public PlayableManager(AdInfo4 ad) {
        this.ad = ad;
    }

    public static com.bytedance.sdk.openadsdk.core.playable.PlayableManager getInstance() {
        return INSTANCE;
    }

    public void pause(AdInfo4 p0) {
        if (p0 != null && STATES.containsKey(p0)) {
            STATES.put(p0, PAUSED);
        }
    }

    public void prepare(AdInfo4 p0) {
        if (p0 != null) {
            STATES.put(p0, PREPARED);
        }
    }

    public void resume(AdInfo4 p0) {
        if (p0 != null && STATES.containsKey(p0)) {
            STATES.put(p0, PLAYING);
        }
    }

    /** The page's playable is prepared and starts. */
    public void initRewardHelper() {
        prepare(ad);
        resume(ad);
    }

    /** The page's playable plays (started, not paused). */
    public boolean isPlayableReady() {
        return ad != null && Integer.valueOf(PLAYING).equals(STATES.get(ad));
    }
}
