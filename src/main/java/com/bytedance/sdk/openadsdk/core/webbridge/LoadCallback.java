/*
 * onLoadResult takes a flag, a code and a text, and does nothing.
 */
package com.bytedance.sdk.openadsdk.core.webbridge;

public class LoadCallback {
    public void onLoadResult(boolean p0, int p1, String p2) {
    }
}
