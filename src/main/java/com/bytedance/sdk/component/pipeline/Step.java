package com.bytedance.sdk.component.pipeline;

/** The base of the loader's steps (dispatch, caches, network, decode, delivery). */
public abstract class Step implements PipelineStep {
}
