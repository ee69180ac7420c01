package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.core.RenderParams;

/** One step of an image load: it does its part and sets the request's next step, or none when the load ends. */
public interface PipelineStep {
    void process(RenderParams params);

    String getName();
}
