/*
 * Holds one shared static value, plus a static getInstance that returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class BuildInfo {
    public static Object value;

    public static void getInstance() {
    }
}
