package com.bytedance.sdk.component.adexpress.webcache;

/** Gets the calls that a pooled web view's page makes on its JS interface. */
public interface JsEventListener {
    void onEvent(String message);
}
