/*
 * map takes a string, returns nothing and changes no state.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class AdTypeMapper {
    public static void map(String p0) {
    }
}
