/*
 * Snapshots the device's connection code and screen state into a fresh JSONObject on each getState
 * call, using the context captured by from.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.os.PowerManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's state when an ad shows: its connection and whether the screen is on. */
public class EnvironmentInfo {
    private final Context context;

    private EnvironmentInfo(Context context) {
        this.context = context;
    }

    public static com.bytedance.sdk.component.utils.EnvironmentInfo from(Context context) {
        return new EnvironmentInfo(context);
    }

    public JSONObject getState() {
        JSONObject state = new JSONObject();
        // Without a context the snapshot is an empty object, not null.
        if (context == null) {
            return state;
        }
        try {
            // The codes are those of DeviceUtils, for example 4 for Wi-Fi.
            state.put("network", DeviceUtils.getNetworkType(context));
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Reads false when the PowerManager service is unavailable.
            state.put("screen_on", pm != null && pm.isInteractive());
        } catch (JSONException ignored) {
            // plain values
        }
        return state;
    }
}
