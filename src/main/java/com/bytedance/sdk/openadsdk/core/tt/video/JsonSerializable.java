/*
 * Contract for types that turn themselves into a JSONObject through toJson.
 */
package com.bytedance.sdk.openadsdk.core.tt.video;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
