package com.bytedance.sdk.openadsdk.report.payload;

import org.json.JSONArray;

/** The play-error event's values (x/s/qv.vf(player, params, error, page, first)). */
public class d extends PlayEventPayload {
    public void m(long startPosition) {
        put("start_position", startPosition);
    }

    public void qv(long duration) {
        put("duration", duration);
    }

    public void m(int errorCode) {
        put("error_code", errorCode);
    }

    public void qv(int extraCode) {
        put("extra_code", extraCode);
    }

    public void s(int changePage) {
        put("change_page", changePage);
    }

    public void s(long cacheSize) {
        put("cache_size", cacheSize);
    }

    public void vf(String error) {
        put("error", error);
    }

    public void vf(JSONArray errors) {
        put("errors", errors);
    }

    public void vf(long progress) {
        put("progress", progress);
    }

    public void vf(int percent) {
        put("percent", percent);
    }

    public void vf(boolean firstLoad) {
        put("first_load", firstLoad);
    }
}
