package com.bytedance.sdk.openadsdk.report.payload;


/** The resume event's values (x/s/qv.vf(player, params, scene)). */
public class ei extends PlayEventPayload {
    public void vf(long startPosition) {
        put("start_position", startPosition);
    }

    public void s(long duration) {
        put("duration", duration);
    }

    public void vf(int playScene) {
        put("play_scene", playScene);
    }

    public void vf(boolean fromUser) {
        put("from_user", fromUser);
    }
}
