package com.bytedance.sdk.openadsdk.core.permission;

/** A permission's answer: the system's own codes (what a request's result carries), and one for a permission the app does not declare. */
public class PermissionResult {
    public static int DENIED = -1;
    public static int GRANTED = 0;
    public static int NOT_DECLARED = -2;
}
