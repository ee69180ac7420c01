/*
 * RewardPage puts the app's listener here under the ad's unique id when it shows, and removes it
 * on dismiss. A second put under the same id replaces the earlier listener.
 */
package com.kwad.components.ad.reward.listener;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's listener of each shown reward ad, by the ad's unique id, while its page is open. */
public final class RewardListenerHolder {
    private static final Map<String, KsRewardVideoAd.RewardAdInteractionListener> LISTENERS = new ConcurrentHashMap<>();

    private RewardListenerHolder() {
    }

    public static void putListener(String uniqueId, KsRewardVideoAd.RewardAdInteractionListener listener) {
        // ConcurrentHashMap rejects null keys and values, so a null id or listener is skipped
        // rather than stored.
        if (uniqueId != null && listener != null) {
            LISTENERS.put(uniqueId, listener);
        }
    }

    public static KsRewardVideoAd.RewardAdInteractionListener getListener(String uniqueId) {
        // A null id gives null, since looking up a null key would throw.
        return uniqueId == null ? null : LISTENERS.get(uniqueId);
    }

    public static void removeListener(String uniqueId) {
        if (uniqueId != null) {
            LISTENERS.remove(uniqueId);
        }
    }
}
