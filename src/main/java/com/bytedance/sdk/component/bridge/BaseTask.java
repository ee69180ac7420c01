package com.bytedance.sdk.component.bridge;

/** A bridge method that answers later (see Task). */
public abstract class BaseTask<P, R> extends BaseMethod {
}
