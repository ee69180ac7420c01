/*
 * Adds the current time in milliseconds to a JSONObject after any chained listener has written its
 * own entries.
 */
package com.bytedance.sdk.openadsdk.timing;

import com.guard.strings.decode.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将时间戳添加到 {@link JSONObject} 的 {@link JsonListener}。
 */
public class TimestampingListener implements JsonListener {
    public JsonListener next;
    @Override
    public void addTimestamp(JSONObject jSONObject) throws JSONException {
        JsonListener jsonListener = next;
        if (jsonListener != null) {
            // The chained listener runs first, so if it puts the same key, the put below replaces
            // its value.
            jsonListener.addTimestamp(jSONObject);
        }
        jSONObject.put(StringDecoder.decode(new byte[]{}, 170), System.currentTimeMillis());
    }
}
