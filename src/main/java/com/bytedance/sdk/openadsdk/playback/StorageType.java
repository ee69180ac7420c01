/*
 * current always returns null, and the class holds no state.
 */
package com.bytedance.sdk.openadsdk.playback;

public class StorageType {
    public static String current() {
        return null;
    }
}
