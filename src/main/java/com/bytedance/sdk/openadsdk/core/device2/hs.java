package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONException;
import org.json.JSONObject;

public class hs {
    public static String b() {
        return null;
    }

    public static int cy(String p0) {
        return 0;
    }

    /** The ad's ids for an event log entry: its code id and log extra. */
    public static JSONObject ei(AdInfo4 p0) {
        JSONObject ids = new JSONObject();
        if (p0 != null) {
            try {
                ids.put("code_id", p0.getCodeId());
                ids.put("log_extra", p0.getLogExtra());
            } catch (JSONException ignored) {
            }
        }
        return ids;
    }

    public static String ia() {
        return null;
    }

    public static double n(AdInfo4 p0) {
        return 0;
    }

    public static boolean n(String p0) {
        return false;
    }

    public static long qv(String p0) {
        return 0;
    }

    public static String s(AdInfo4 p0) {
        return null;
    }

    public static String uv() {
        return null;
    }

    public static boolean uv(AdInfo4 p0) {
        return false;
    }

    public static String v() {
        return null;
    }

    /** The code id of the ad's slot (what the slot's settings are keyed by). */
    public static String v(AdInfo4 p0) {
        return p0 == null ? null : p0.getCodeId();
    }

    public static String v(String p0) {
        return null;
    }

    public static boolean x(AdInfo4 p0) {
        return false;
    }

    public static String yq() {
        return null;
    }
}
