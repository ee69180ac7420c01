/*
 * vf receives a JSONObject and an int and returns without changing either.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import org.json.JSONObject;

public class s {
    public void vf(JSONObject p0, int p1) {
    }
}
