/*
 * Forwards an event and its parameters to a wrapped function as one request built by
 * AdRequestFactory. Event 8001 is dropped when a listener is set and the parameters hold true
 * under -999903. Depending on ActionWrapper.isEnabled for the current versionCode, the request is
 * either built from p directly or carries p nested under -99999979. The function's return value is
 * discarded.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.util.SparseArray;

import app.result.impl.proto.value.wrap.AppHost;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;

import java.util.function.Function;

public class PluginDispatcher {

    private final Function<SparseArray<Object>, Object> function;

    /**
     * Consulted only by the event 8001 check in dispatch.
     */
    private PluginListener listener;

    public PluginDispatcher(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }

    public void dispatch(int event, SparseArray<Object> p) {
        // Other events, and 8001 with no listener, continue even when this flag is true.
        if (AppHost.of(p).values().booleanValue(-999903)) {
            if (event == 8001 && listener != null) {
                return;
            }
        }
        if (function != null) {
            SparseArray<Object> result;
            if (ActionWrapper.isEnabled(DeviceInfo2.versionCode)) {
                result = AdRequestFactory.from(p)
                        .type(event)
                        .resultType(Void.class)
                        .build();
            } else {
                result = AdRequestFactory.create()
                        .type(event)
                        .resultType(Void.class)
                        .put(-99999979, p)
                        .build();
            }
            // The return value is ignored, consistent with the Void result type set on both
            // request shapes.
            function.apply(result);
        }
    }
}
