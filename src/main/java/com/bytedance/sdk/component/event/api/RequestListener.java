package com.bytedance.sdk.component.event.api;

/** Told the result of an event upload. */
public interface RequestListener {
    void onResult(String data, String error);
}
