/*
 * Interprets a rule JSON string. isUnrestricted returns true when the string parses, holds an
 * object under one decoded key, and hasValidRule finds no qualifying rule. hasValidRule needs a
 * nested object whose status is 1 and an item list with an entry flagged 1 whose int and long
 * fields are both positive. readValue pulls one integer out of a map. A parse error leads to false
 * in both JSON methods.
 */
package com.bytedance.sdk.openadsdk.core.live.cy;

import android.text.TextUtils;

import app.text.crypto.codec.impl.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRules {

    /**
     * 配置开启，且列表中存在标记为 1、两个数值都大于 0 的项时返回 true
     */
    private static boolean hasValidRule(String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) return false;

            JSONObject obj = new JSONObject(jsonStr);
            JSONObject object = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 99));
            if (object == null) return false;

            // optInt defaults to 0, so a missing status counts as off.
            int status = object.optInt(StringDecoder.decode(new byte[]{}, 214));
            JSONArray items = object.optJSONArray(StringDecoder.decode(new byte[]{}, 18));
            // A status of 0 returns false whatever the items hold.
            if (status != 1) {
                return false;
            }

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    // optJSONObject gives null for a non-object entry, and the next line then
                    // throws; the catch returns false for the whole string, even if a later entry
                    // would qualify.
                    JSONObject item = items.optJSONObject(i);
                    boolean flagSet = item.optInt(StringDecoder.decode(new byte[]{}, 209)) == 1;
                    if (!flagSet) {
                        continue;
                    }
                    int intValue = item.optInt(StringDecoder.decode(new byte[]{}, 84));
                    // An int of 3 with a long of 10 returns true; an int of 3 with a long of 0
                    // moves on to the next entry.
                    boolean longPositive = item.optLong(StringDecoder.decode(new byte[]{}, 74)) > 0;
                    if (longPositive && intValue > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * 从 map 中读取整型值
     * @return 读取到的值，读取失败则返回0
     */
    public static int readValue(Map<String, Object> map) {
        int value;
        try {
            // The cast unboxes an Integer; a missing key (null), a Long or any other type throws
            // and falls back to 0.
            value = (int) map.get(StringDecoder.decode(new byte[]{}, 74));
        } catch (Exception ignored) {
            value = 0;
        }
        return value;
    }

    /**
     * @param liveRule 规则 json
     * @return true: 存在配置对象，但没有满足条件的规则
     */
    public static boolean isUnrestricted(String liveRule) {
        try {
            if (TextUtils.isEmpty(liveRule)) return false;
            JSONObject obj = new JSONObject(liveRule);
            JSONObject object = obj.optJSONObject(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 48));
            if (object == null) return false;

            // hasValidRule parses the string again; its false, including on its own parse failure,
            // becomes true here.
            return !hasValidRule(liveRule);
        } catch (Exception ignored) {
            return false;
        }
    }
}
