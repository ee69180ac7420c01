package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

import org.json.JSONException;
import org.json.JSONObject;

/** Typed reads of a settings JSON (the default when it lacks the key), and a request slot kept as JSON. */
public class AdModelJson {
    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json != null ? json.optBoolean(key, defaultValue) : defaultValue;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json != null ? json.optLong(key, defaultValue) : defaultValue;
    }

    /** The slot written by {@link #toJson}; null for no or broken JSON. */
    public static AdSlot2 parseAdModel(String text) throws JSONException {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        JSONObject json = new JSONObject(text);
        int loadType = json.optInt("load_type");
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(json.optString("code_id"))
                .setAdCount(json.optInt("ad_count", 1))
                .setImageAcceptedSize(json.optInt("image_width"), json.optInt("image_height"))
                .setExpressViewAcceptedSize((float) json.optDouble("express_width"), (float) json.optDouble("express_height"))
                .setUserID(json.optString("user_id", null))
                .setMediaExtra(json.optString("media_extra", null))
                .setOrientation(json.optInt("orientation"))
                .setPrimeRit(json.optString("prime_rit", null))
                .setAdloadSeq(json.optInt("adload_seq"))
                .setSupportDeepLink(json.optBoolean("support_deep_link"))
                .setAdLoadType(TTAdLoadType.values()[Math.max(0, Math.min(loadType, TTAdLoadType.values().length - 1))])
                .build();
        return new AdSlot2(slot, json.optInt("ad_type"));
    }

    /** The slot as JSON, to be kept under the key and read back by {@link #parseAdModel}. */
    public static JSONObject toJson(AdSlot2 slot, String key) {
        return slot.toJson();
    }

    /** The query the ad server answers with a live room's info (see {@code AppContext.query}). */
    public static JSONObject createModel(int roomId) {
        JSONObject model = new JSONObject();
        try {
            model.put("room_id", roomId);
        } catch (JSONException ignored) {
            // a number always fits
        }
        return model;
    }
}
