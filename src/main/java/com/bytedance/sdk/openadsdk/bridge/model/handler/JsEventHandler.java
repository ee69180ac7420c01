package com.bytedance.sdk.openadsdk.bridge.model.handler;

import java.util.Map;

/** Takes the events a page's script listens to (a live room's state, an ad's play state) with their data. */
public interface JsEventHandler {
    void dispatch(int type, Map<String, ?> data);

    default void handle(int type, Map<String, ?> data) {
        dispatch(type, data);
    }
}
