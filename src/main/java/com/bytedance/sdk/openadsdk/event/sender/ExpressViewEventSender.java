/*
 * A ViewEventSender that also keeps its own handler reference, substituting AppHost.firstRun when
 * given null, as the parent constructor does.
 */
package com.bytedance.sdk.openadsdk.event.sender;

import android.util.SparseArray;

import java.util.function.Function;

import app.result.impl.core.proto.values.AppHost;

public class ExpressViewEventSender extends ViewEventSender {
    private final Function<SparseArray<Object>,Object> handler;

    public ExpressViewEventSender(Function<SparseArray<Object>,Object> handler) {
        super(handler);
        this.handler = handler != null ? handler : AppHost.firstRun;
    }
}
