/*
 * getRecorder returns null for every key, so callers never get a JsBridge.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import com.bytedance.sdk.openadsdk.bridge.JsBridge;

public class LogBridge {
    public static JsBridge getRecorder(String p0) {
        return null;
    }
}
