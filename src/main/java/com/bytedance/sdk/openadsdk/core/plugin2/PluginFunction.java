/*
 * Adapts the generic Function-over-SparseArray entry to a typed call. apply reads the event number
 * under -99999987 (default 0) and the requested result Class under -99999985. It then passes them
 * with the full value set to applyFunction, which subclasses implement by switching on the event.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import app.result.impl.proto.value.wrap.AppHost;

import java.util.function.Function;

public abstract class PluginFunction implements Function<SparseArray<Object>, Object> {
    @Override
    public Object apply(SparseArray<Object> p) {
        PluginValueSet objects = AppHost.of(p).values();
        int event = objects.intValue(-99999987, 0);
        Class clazz = objects.objectValue(-99999985, Class.class);
        return applyFunction(event, objects, clazz);
    }

    public abstract <T> T applyFunction(int event, PluginValueSet objects, Class<T> clazz);
}
