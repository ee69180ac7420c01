/*
 * A single eagerly created shared instance, reached through getInstance, whose handleIntent
 * accepts any object.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class LaunchCounter {
    private static final LaunchCounter INSTANCE = new LaunchCounter();

    public static com.bytedance.sdk.openadsdk.core.device2.LaunchCounter getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Object p0) {
    }
}
