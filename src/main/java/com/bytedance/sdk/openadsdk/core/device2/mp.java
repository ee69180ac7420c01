/*
 * One static method, vf, which returns null for any string it is given.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class mp {
    public static Object vf(String p0) {
        return null;
    }
}
