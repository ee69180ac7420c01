/*
 * One static lookup, getProgress, which returns null for any key, so callers get no progress JSON.
 */
package com.bytedance.sdk.openadsdk.core.download;

import org.json.JSONObject;

public class ProgressCache {
    public static JSONObject getProgress(String p0) {
        return null;
    }
}
