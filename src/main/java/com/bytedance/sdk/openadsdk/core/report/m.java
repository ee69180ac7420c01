/*
 * Offers a static vf that takes two JSON objects and returns without reading or changing either.
 */
package com.bytedance.sdk.openadsdk.core.report;

import org.json.JSONObject;

public class m {
    public static void vf(JSONObject p0, JSONObject p1) {
    }
}
