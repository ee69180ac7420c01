/*
 * Holds one private JSON object, returned by getJson, which starts as null.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import org.json.JSONObject;

public class VideoPlayer {
    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }
}
