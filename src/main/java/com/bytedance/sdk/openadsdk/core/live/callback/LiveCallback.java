/*
 * onResult ignores its argument, and the nested Listener class has no members.
 */
package com.bytedance.sdk.openadsdk.core.live.callback;

public class LiveCallback {
    public void onResult(Object p0) {
    }

    public static class Listener {
    }
}
