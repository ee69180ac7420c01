/*
 * Exposes a Bridge as a Function over SparseArray arguments by passing calls through to the Bridge
 * and returning its values as a SparseArray.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import app.result.impl.proto.bridge.values.ValueSets;

public class BridgeFunction extends BridgeFunctionBase {

    private final Bridge bridge;

    public BridgeFunction(Bridge bridge) {
        // A null bridge is replaced by ValueSets.DEFAULT_BRIDGE, so the methods below can call it
        // without a null check.
        this.bridge = bridge == null ? ValueSets.DEFAULT_BRIDGE : bridge;
    }

    /**
     * Returns the argument itself when it is already a Function, and a BridgeFunction is one, so
     * it passes through unwrapped. A Bridge gets wrapped, and anything else, null included, gives
     * null.
     */
    public static Function<SparseArray<Object>, Object> asFunction(Object function) {
        if (function instanceof Function) {
            return (Function<SparseArray<Object>, Object>) function;
        }
        if (function instanceof Bridge) {
            return new BridgeFunction((Bridge) function);
        }
        return null;
    }

    @Override
    public <T> T applyFunction(int code, ValueSet args, Class<T> returnType) {
        return bridge.call(code, args, returnType);
    }

    @Override
    public SparseArray<Object> get() {
        // Null values give null, while non-null values holding no SparseArray give a new empty
        // SparseArray.
        if (bridge.values() != null) {
            SparseArray<Object> data = bridge.values().sparseArray();
            return data == null ? new SparseArray() : data;
        }
        return null;
    }

}
