package com.bytedance.android.metrics;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class LiveMetrics {
    long roomId;
    String anchorId;
    String requestId;
    EnterFromMerge enterFromMerge;
    EnterMethod enterMethod;
    ActionType actionType;
    long duration;

    /** The metrics and the given device params as one JSON object (empty values left out). */
    public static JSONObject filterParam(LiveMetrics metrics, Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                        json.put(e.getKey(), e.getValue());
                    }
                }
            }
            json.put("room_id", metrics.roomId);
            json.putOpt("anchor_id", metrics.anchorId);
            json.putOpt("request_id", metrics.requestId);
            json.putOpt("enter_from_merge", metrics.enterFromMerge != null ? metrics.enterFromMerge.lowerName() : null);
            json.putOpt("enter_method", metrics.enterMethod != null ? metrics.enterMethod.lowerName() : null);
            json.putOpt("action_type", metrics.actionType != null ? metrics.actionType.lowerName() : null);
            json.put("duration", metrics.duration);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
