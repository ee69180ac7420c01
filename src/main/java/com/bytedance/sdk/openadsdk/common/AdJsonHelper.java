/*
 * Both methods leave the given JSON object and ad untouched, returning without writing any field.
 */
package com.bytedance.sdk.openadsdk.common;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class AdJsonHelper {
    public static void appendAdInfo(JSONObject p0, AdInfo4 p1) {
    }

    public static void fillAdInfo(JSONObject p0, AdInfo4 p1) {
    }
}
