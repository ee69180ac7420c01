/*
 * Declares six mutable public static fields of its own type; none is assigned here, so each holds
 * null until assigned.
 */
package com.bytedance.sdk.openadsdk.device;

public class NetworkType2 {
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 OTHER;
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 TYPE_A;
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 TYPE_B;
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 TYPE_C;
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 TYPE_D;
    public static com.bytedance.sdk.openadsdk.device.NetworkType2 UNKNOWN;
}
