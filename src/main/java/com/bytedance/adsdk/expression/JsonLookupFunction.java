/*
 * Looks up a string by key inside a named node of one fixed sub-object of the given data. It
 * returns the default argument whenever a step is missing or the found value is empty.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import app.text.crypto.string.decoder.StringDecoder;

import org.json.JSONObject;

public class JsonLookupFunction implements Function4 {
    /**
     * 执行函数操作
     *
     * @param jsonObject 数据
     * @param args       参数
     */
    @Override
    public Object evaluate(JSONObject jsonObject, Object[] args) {
        // The arguments are the key, the node name and the default, in that order; any other count
        // yields null.
        if (args == null || args.length != 3) {
            return null;
        }
        // String.valueOf turns a null default into the text "null".
        String defaultValue = String.valueOf(args[2]);
        String node = String.valueOf(args[1]);
        String key = String.valueOf(args[0]);

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        if (jsonObject == null) {
            return defaultValue;
        }

        // Lookup path: data, then the object under a decoded fixed key, then the object named by
        // node, then the string under key.
        JSONObject data = jsonObject.optJSONObject(
                StringDecoder.decode(new byte[]{}, 248));
        if (data == null) {
            return defaultValue;
        }

        JSONObject nodeObject = data.optJSONObject(node);
        if (nodeObject == null) {
            return defaultValue;
        }

        // optString gives an empty string for an absent key, and that case falls back to the
        // default.
        String result = nodeObject.optString(key);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        return result;
    }
}
