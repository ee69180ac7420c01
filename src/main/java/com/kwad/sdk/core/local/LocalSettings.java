package com.kwad.sdk.core.local;

import com.kwad.sdk.utils.PrefStore;

/**
 * The reward page's aggregation ads (more ads offered after the one shown), as this device keeps them:
 * the last config an ad gave (at least so many seconds apart, at most so many a day) and how many were
 * loaded today. Without a config the aggregation is on.
 */
public final class LocalSettings {
    private static final String FILE = "ksadsdk_local_settings";
    private static final String KEY_INTERVAL = "aggregation_interval";
    private static final String KEY_MAX_PER_DAY = "aggregation_max_per_day";
    private static final String KEY_DAY = "aggregation_day";
    private static final String KEY_COUNT = "aggregation_count";
    private static final String KEY_LAST = "aggregation_last";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private LocalSettings() {
    }

    public static boolean isAggregationEnabled() {
        int maxPerDay = PrefStore.getInt(FILE, KEY_MAX_PER_DAY, 0);
        if (maxPerDay <= 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        int today = PrefStore.getLong(FILE, KEY_DAY, -1L) == now / DAY_MS ? PrefStore.getInt(FILE, KEY_COUNT, 0) : 0;
        long interval = PrefStore.getLong(FILE, KEY_INTERVAL, 0L) * 1000L;
        return today < maxPerDay && now - PrefStore.getLong(FILE, KEY_LAST, 0L) >= interval;
    }

    /** Keeps an aggregation ad's config ({@code interval} seconds apart, {@code maxPerDay}) and counts it as today's. */
    public static void saveAggregationConfig(long interval, int maxPerDay) {
        long now = System.currentTimeMillis();
        boolean sameDay = PrefStore.getLong(FILE, KEY_DAY, -1L) == now / DAY_MS;
        PrefStore.putLong(FILE, KEY_INTERVAL, interval);
        PrefStore.putInt(FILE, KEY_MAX_PER_DAY, maxPerDay);
        PrefStore.putLong(FILE, KEY_DAY, now / DAY_MS);
        PrefStore.putInt(FILE, KEY_COUNT, (sameDay ? PrefStore.getInt(FILE, KEY_COUNT, 0) : 0) + 1);
        PrefStore.putLong(FILE, KEY_LAST, now);
    }
}
