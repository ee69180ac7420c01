package com.bytedance.sdk.openadsdk.stats.task;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

/** One event to report: the reporter calls {@link #build()} for its payload when it sends it. */
public abstract class EventTask {
    public abstract JsonSerializable build() throws Exception;
}
