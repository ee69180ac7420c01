/*
 * Offers two pause hooks whose bodies are empty and change nothing.
 */
package com.bytedance.sdk.openadsdk.core.webbridge;

public class WebLifecycleListener {
    public void pauseWebTimers() {
    }

    public void pauseWebView() {
    }
}
