/*
 * create answers null for every tag, and mark and record accept their arguments and change
 * nothing.
 */
package com.bytedance.sdk.openadsdk.core;

public class TraceLogger {
    public static com.bytedance.sdk.openadsdk.core.TraceLogger create(String p0) {
        return null;
    }

    public void mark(String p0) {
    }

    public void record(String p0, long p1) {
    }
}
