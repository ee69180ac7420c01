package com.bytedance.sdk.component.bridge;

/** A bridge method that answers at once through execute(). */
public abstract class SyncTask<P, R> extends Callback<P, R> {
    public abstract R execute(P param, RequestContext context) throws Exception;

    @Override
    public R invoke(P param, RequestContext context) throws Exception {
        return execute(param, context);
    }
}
