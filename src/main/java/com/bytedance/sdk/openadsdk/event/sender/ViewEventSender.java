package com.bytedance.sdk.openadsdk.event.sender;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import app.result.impl.core.proto.values.AppHost;

public class ViewEventSender {
    private final Function<SparseArray<Object>,Object> handler;
    public ViewEventSender(Function<SparseArray<Object>,Object> handler) {
        this.handler = handler != null ? handler : AppHost.firstRun;
    }

    public void notifyAdShow(View o1, int i1) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, o1); // View field
        values.put(1, i1); // int field
        values.put(-99999987, 151102); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyAdClicked(View o1, int i1) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, o1); // View field
        values.put(1, i1); // int field
        values.put(-99999987, 151101); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyRenderFail(View o1, String s1, int i1) {
        SparseArray<Object> values = new SparseArray<>(5);
        values.put(0, o1); // View field
        values.put(1, s1); // String field
        values.put(2, i1); // int field
        values.put(-99999987, 151103); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyRenderSuccess(View o1, float f1, float f2) {
        SparseArray<Object> values = new SparseArray<>(5);
        values.put(0, o1); // View field
        values.put(1, f1); // float field
        values.put(2, f2); // float field
        values.put(-99999987, 151104); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }
}
