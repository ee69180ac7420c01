package com.bytedance.sdk.openadsdk.core.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The run environment a device report carries. */
public class DeviceEnv {
    /** The app's side: whether it is debuggable and the SDK level it targets. */
    public static JSONObject getContextInfo(Context context) {
        JSONObject info = new JSONObject();
        if (context == null) {
            return info;
        }
        ApplicationInfo app = context.getApplicationInfo();
        try {
            info.put("debuggable", (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            info.put("target_sdk", app.targetSdkVersion);
        } catch (JSONException ignored) {
            // plain values
        }
        return info;
    }

    /** The system's side: the build fingerprint and the ABIs the device runs. */
    public static JSONObject getEnvInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("abis", String.join(",", Build.SUPPORTED_ABIS));
        } catch (JSONException ignored) {
            // plain values
        }
        return info;
    }
}
