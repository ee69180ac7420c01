/*
 * Keeps one static, mutable mediaPosition shared by all users of the class; it starts at 0.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

public class AppInfoState {
    public static int mediaPosition;
}
