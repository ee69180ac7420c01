package com.bytedance.sdk.component.report;

import org.json.JSONObject;

/** Told about an SDK type's settings: loaded from the cache, refreshed hourly, received from the server. */
public interface ConfigListener {
    void onLocalLoaded();

    void onHourlyRefresh();

    void onConfigReceived(JSONObject config);
}
