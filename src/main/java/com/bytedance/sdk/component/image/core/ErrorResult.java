package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.pipeline.PipelineStep;

/** The last step of a failed load: the request keeps the failure, and nothing follows. */
public class ErrorResult extends LoadFailure implements PipelineStep {
    public ErrorResult(int code, String message, Throwable throwable) {
        super(code, message, throwable);
    }

    @Override
    public void process(RenderParams params) {
        params.setFailure(this);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
