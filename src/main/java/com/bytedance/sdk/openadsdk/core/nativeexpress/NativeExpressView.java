/*
 * Holds one public static int, EVENT_INTERVAL, which starts at 0 and is never set here.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressView {
    public static int EVENT_INTERVAL;
}
