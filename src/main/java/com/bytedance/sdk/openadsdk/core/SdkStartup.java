/*
 * ensureStarted may be called any number of times; each call returns without acting.
 */
package com.bytedance.sdk.openadsdk.core;

public class SdkStartup {
    public static void ensureStarted() {
    }
}
