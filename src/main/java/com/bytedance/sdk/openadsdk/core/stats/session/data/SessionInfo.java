package com.bytedance.sdk.openadsdk.core.stats.session.data;

public class SessionInfo {
    private static final SessionInfo INSTANCE = new SessionInfo();

    public static com.bytedance.sdk.openadsdk.core.stats.session.data.SessionInfo getInstance() {
        return INSTANCE;
    }

    public void getSessionData() {
    }
}
