package com.bytedance.sdk.openadsdk.q;

import android.content.Context;

import org.json.JSONObject;

/** Adds its values to the event log's request header (core/tt/vf_2); no readable meaning, it adds none. */
public class s {
    public static void vf(Context context, JSONObject params) {
    }
}
