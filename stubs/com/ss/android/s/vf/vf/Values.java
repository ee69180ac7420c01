package com.ss.android.s.vf.vf;

import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader): the models' typed reads of what their builders set.
final class Values {
    private Values() {
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Map<String, Object> values, String key, T fallback) {
        Object v = values.get(key);
        return v != null ? (T) v : fallback;
    }
}
