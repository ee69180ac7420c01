/*
 * One static put, taking a JSON object and an int, whose body is empty.
 */
package com.bytedance.sdk.openadsdk.extra;

import org.json.JSONObject;

public class ExtraParams {
    public static void put(JSONObject p0, int p1) {
    }
}
