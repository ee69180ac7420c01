/*
 * Sends two fixed event messages through one callback. Each message is a two-entry SparseArray
 * keyed by fixed negative integers. When no callback is given, AppHost.firstRun is used in its
 * place.
 */
package com.bytedance.sdk.openadsdk.event.report;

import android.util.SparseArray;

import java.util.function.Function;

import app.result.impl.core.host.defaults.AppHost;

public class EventReporter {

    private final Function<SparseArray<Object>, Object> callback;

    public EventReporter(Function<SparseArray<Object>, Object> callback) {
        // A null argument is replaced here, so the field is set from AppHost.firstRun rather than
        // left null.
        if (callback == null) {
            callback = AppHost.firstRun;
        }
        this.callback = callback;
    }

    public void reportStart() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 171101);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }

    public void reportStop() {
        SparseArray<Object> args = new SparseArray<>(2);
        // Uses the same keys as reportStart, and only the code value differs: 171102 instead of
        // 171101. The callback's return value is ignored.
        args.put(-99999987, 171102);
        args.put(-99999985, Void.class);
        callback.apply(args);
    }
}
