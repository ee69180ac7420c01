/*
 * Three public static booleans, each starting false, that any code reads and writes directly.
 */
package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class ClickFlags {
    public static boolean confirmed;
    public static boolean prepared;
    public static boolean started;
}
