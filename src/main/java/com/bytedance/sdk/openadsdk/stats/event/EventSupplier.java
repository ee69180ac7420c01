package com.bytedance.sdk.openadsdk.stats.event;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;

/** An {@link EventTask} whose payload is made by {@link #create()}. */
public abstract class EventSupplier extends EventTask {
    public abstract JsonSerializable create();

    @Override
    public JsonSerializable build() {
        return create();
    }
}
