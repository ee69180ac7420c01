/*
 * Holds three mutable static int outcomes that are never assigned here, so each starts at 0 and
 * all three compare equal until something sets them.
 */
package com.bytedance.sdk.openadsdk.core.permission;

public class PermissionResult {
    public static int DENIED;
    public static int GRANTED;
    public static int NOT_DECLARED;
}
