package com.kwad.components.ad.reward.market;

import android.content.Context;

import com.kwad.sdk.utils.PrefStore;

/** How many times today a reward ad opened its app or its app-store page (the config caps it). */
public final class RewardDownloadHelper {
    private static final String FILE = "ksadsdk_reward_market";
    private static final String KEY_DAY = "open_day";
    private static final String KEY_COUNT = "open_count";

    private RewardDownloadHelper() {
    }

    private static long today() {
        return System.currentTimeMillis() / (24L * 60 * 60 * 1000);
    }

    public static int getOpenCount() {
        if (PrefStore.getLong(FILE, KEY_DAY, -1L) != today()) {
            return 0;
        }
        return PrefStore.getInt(FILE, KEY_COUNT, 0);
    }

    public static void increaseOpenCount(Context context) {
        int count = getOpenCount() + 1;
        PrefStore.putLong(FILE, KEY_DAY, today());
        PrefStore.putInt(FILE, KEY_COUNT, count);
    }
}
