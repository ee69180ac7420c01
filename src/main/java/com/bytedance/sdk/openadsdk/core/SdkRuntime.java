/*
 * A static version code, 0 until assigned; isFlagSet is void and changes no state.
 */
package com.bytedance.sdk.openadsdk.core;

public class SdkRuntime {
    public static int versionCode;

    public static void isFlagSet() {
    }
}
