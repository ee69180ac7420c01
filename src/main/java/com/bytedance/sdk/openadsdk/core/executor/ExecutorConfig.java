/*
 * Exposes one class-wide async flag, read as stored; a static boolean starts false.
 */
package com.bytedance.sdk.openadsdk.core.executor;

public class ExecutorConfig {
    private static boolean asyncEnabled;

    public static boolean isAsyncEnabled() {
        return asyncEnabled;
    }
}
