/*
 * Declares one host's session: its configs and adapter, the start and stop lifecycle, event
 * intake, and the calls that pass messages and track requests on.
 */
package com.bytedance.sdk.component.event.api;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** An event-log session of one host (app id). */
public interface Session {
    RequestConfig getHost();

    DispatchConfig getConfig();

    SessionAdapter getAdapter();

    void setPolicy(CacheInfo cacheInfo);

    void setEnabled(boolean enabled);

    void start();

    void stop();

    void onEvent(CacheItem item);

    void sendMessage(String message);

    void sendRequest(String url, List<String> list, boolean background, Map<String, String> headers, JSONObject json);
}
