package com.bytedance.sdk.component.bridge;

/** A bridge method that answers at once. */
public abstract class SyncMethod<P, R> extends BaseMethod {
    public abstract R invoke(P param, RequestContext context) throws Exception;
}
