package com.bytedance.sdk.component.cache.params;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Extra request params kept per ad key (the ad's hash and request id); a download request adds those of its ad. */
public class ParamStore {
    private static final ParamStore INSTANCE = new ParamStore();
    private final Map<String, Map<String, Object>> params = new ConcurrentHashMap<>();

    public static ParamStore getInstance() {
        return INSTANCE;
    }

    /** A copy of the params kept under the key (empty when none are). */
    public Map<String, Object> getParams(String key) {
        Map<String, Object> kept = key != null ? params.get(key) : null;
        return kept != null ? new HashMap<>(kept) : new HashMap<>();
    }
}
