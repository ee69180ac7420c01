package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import org.json.JSONObject;

public class AdModelJson {
    public static void createModel(Integer p0) {
    }

    public static boolean getBoolean(JSONObject p0, String p1, boolean p2) {
        return false;
    }

    public static int getInt(JSONObject p0, String p1, int p2) {
        return 0;
    }

    public static long getLong(JSONObject p0, String p1, long p2) {
        return 0;
    }

    public static AdSlot2 parseAdModel(String p0) {
        return null;
    }

    public static void toJson(AdSlot2 p0, String p1) {
    }
}
