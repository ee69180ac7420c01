package com.bytedance.sdk.component.bridge;

/** A bridge method that answers at once through handle(); Loader.addCallback registers it. */
public abstract class Callback<P, R> extends SyncMethod<P, R> {
    public R handle(P param, RequestContext context) throws Exception {
        throw new UnsupportedOperationException(getName());
    }

    @Override
    public R invoke(P param, RequestContext context) throws Exception {
        return handle(param, context);
    }
}
