package com.kwad.sdk.utils;

import com.kwad.sdk.core.config.AppConfigManager;

import org.json.JSONObject;

/**
 * What the track rules read beside their own model: the rules' refresh interval in the collect config, and a
 * stack frame's text that their stack filters match.
 */
public final class AssetParser {
    private AssetParser() {
    }

    /** The collect config's refresh interval of the rules (ms), 0 when it has none. */
    public static long getRefreshInterval() {
        JSONObject config = AppConfigManager.getCollectConfig();
        return config == null ? 0L : config.optLong("refreshInterval", 0L);
    }

    public static String formatStackElement(StackTraceElement element) {
        return element.getClassName() + "." + element.getMethodName();
    }
}
