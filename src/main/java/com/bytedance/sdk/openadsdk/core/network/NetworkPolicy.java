/*
 * Answers whether an int is allowed: isAllowed returns false for every argument and keeps no
 * state.
 */
package com.bytedance.sdk.openadsdk.core.network;

public class NetworkPolicy {
    public static boolean isAllowed(int p0) {
        return false;
    }
}
