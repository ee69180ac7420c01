/*
 * Converts between a URL and a map of its parameters; as written, both buildUrl and parseParams
 * return null whatever they get, so callers must handle null.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import java.util.Map;

public class UrlParamsUtils {
    public static String buildUrl(String p0, Map<String,String> p1) {
        return null;
    }

    public static Map<String,String> parseParams(String p0) {
        return null;
    }
}
