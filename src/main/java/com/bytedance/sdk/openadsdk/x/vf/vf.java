/*
 * Declares a class with one method that takes a JSONObject and has an empty body.
 */
package com.bytedance.sdk.openadsdk.x.vf;

import org.json.JSONObject;

public class vf {
    public void vf(JSONObject p0) {
    }
}
