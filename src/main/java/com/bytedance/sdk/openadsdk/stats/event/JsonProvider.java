package com.bytedance.sdk.openadsdk.stats.event;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;

/** An {@link EventTask} whose payload is {@link #getData()}. */
public abstract class JsonProvider extends EventTask {
    public abstract JsonSerializable getData();

    @Override
    public JsonSerializable build() {
        return getData();
    }
}
