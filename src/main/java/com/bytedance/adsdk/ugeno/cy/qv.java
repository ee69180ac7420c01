package com.bytedance.adsdk.ugeno.cy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The action providers, by action type; a type no provider serves gets the default action. */
public class qv {
    private static final Map<String, s_2> PROVIDERS = new ConcurrentHashMap<>();

    public static void s(String type, s_2 provider) {
        if (type != null && provider != null) {
            PROVIDERS.put(type, provider);
        }
    }

    public static s_2 vf(String type) {
        return type == null ? null : PROVIDERS.get(type);
    }
}
