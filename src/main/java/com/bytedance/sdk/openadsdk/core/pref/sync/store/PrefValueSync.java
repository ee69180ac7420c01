/*
 * Takes two strings in update and returns without storing or sending them.
 */
package com.bytedance.sdk.openadsdk.core.pref.sync.store;

public class PrefValueSync {
    public static void update(String p0, String p1) {
    }
}
