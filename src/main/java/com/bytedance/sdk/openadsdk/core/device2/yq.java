/*
 * Four static queries: bz returns null, and q, tt and vf return false, whatever the argument.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class yq {
    public static String bz() {
        return null;
    }

    public static boolean q() {
        return false;
    }

    public static boolean tt() {
        return false;
    }

    public static boolean vf(String p0) {
        return false;
    }
}
