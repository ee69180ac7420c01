package com.bytedance.sdk.component.ei.s.cy;

import com.bytedance.sdk.component.network.signing.PriorityTask;

/** A named task of the event log's executors, with a priority (network.signing.PriorityTask). */
public abstract class s extends PriorityTask {
    public s(String name) {
        super(name);
    }

    public void vf(int priority) {
        setPriority(priority);
    }
}
