/*
 * Holds one public static version code, 0 until something assigns it.
 */
package com.bytedance.sdk.openadsdk.core;

public class SdkBuild {
    public static int VERSION_CODE;
}
