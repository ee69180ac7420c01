package com.bytedance.sdk.openadsdk.core.stats.session.data;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK session a report belongs to: its id and when the SDK started. */
public class SessionInfo {
    private static final SessionInfo INSTANCE = new SessionInfo();

    public static com.bytedance.sdk.openadsdk.core.stats.session.data.SessionInfo getInstance() {
        return INSTANCE;
    }

    public JSONObject getSessionData() {
        JSONObject data = new JSONObject();
        try {
            data.put("session_id", AdSdkManager.getInstance().getSessionId());
            data.put("init_time", AdSdkManager.getInstance().getInitTime());
        } catch (JSONException ignored) {
            // plain values
        }
        return data;
    }
}
