/*
 * A one-method interface: report takes a LogEvent, a String and a boolean.
 */
package com.bytedance.sdk.openadsdk.core.config2.upload;

import com.bytedance.sdk.openadsdk.log.event.LogEvent;

public interface LogReporter {
    void report(LogEvent p0, String p1, boolean p2);
}
