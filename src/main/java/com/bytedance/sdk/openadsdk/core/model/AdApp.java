/*
 * Read-only access to an app's JSON fields through optString and optDouble, where a missing key
 * gives "" for text or 0 for the score.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** The app an ad promotes, as the ad server sends it. */
public class AdApp extends JsonModel {
    public AdApp(JSONObject json) {
        super(json);
    }

    public String getId() {
        return json.optString("app_id", "");
    }

    public String getAppName() {
        return json.optString("app_name", "");
    }

    public String getPackageName() {
        return json.optString("package_name", "");
    }

    public String getDownloadUrl() {
        return json.optString("download_url", "");
    }

    public String getIconUrl() {
        return json.optString("icon_url", "");
    }

    public double getScore() {
        // optDouble also parses numeric text, so "4.5" gives 4.5, while non-numeric text gives the
        // 0 fallback.
        return json.optDouble("score", 0);
    }
}
