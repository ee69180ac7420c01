package com.bytedance.sdk.component.adexpress.webcache;

import android.webkit.JavascriptInterface;

/**
 * The JS interface object of a pooled web view. The pool keeps one per view and only swaps its listener, so a
 * recycled view never calls into the ad that used it before.
 */
public class JsBridgeHolder {
    private volatile JsEventListener listener;

    public JsBridgeHolder(JsEventListener listener) {
        this.listener = listener;
    }

    public void setListener(JsEventListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        JsEventListener current = listener;
        if (current != null) {
            current.onEvent(message);
        }
    }
}
