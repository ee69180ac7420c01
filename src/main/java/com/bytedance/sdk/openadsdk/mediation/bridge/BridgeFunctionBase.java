/*
 * Turns a SparseArray of arguments into a ValueSet and routes it either to the subclass's get or
 * to its applyFunction. objectValue unwraps a getter or supplier before type-checking the result.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import app.result.impl.proto.bridge.values.ValueSets;

public abstract class BridgeFunctionBase implements Function<SparseArray<Object>, Object>, IntSupplier {

    /**
     * A ValueGetter or a plain Supplier is unwrapped once before the type check. A Supplier that
     * is also a Function or a ValueSet is kept as is. A null value, or one of the wrong type,
     * returns defaultValue.
     */
    public static <T> T objectValue(Object value, Class<T> returnType, T defaultValue) {
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        } else if (value instanceof Supplier && !(value instanceof Function) && !(value instanceof ValueSet)) {
            value = ((Supplier) value).get();
        }
        if (!returnType.isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    @Override
    public Object apply(SparseArray<Object> args) {
        ValueSet valueSet = ValueSets.from(args).build();
        // A missing code key reads as 0. The return type comes from another fixed key and may be
        // absent.
        int code = valueSet.intValue(-99999987, 0);
        Class returnType = valueSet.objectValue(-99999985, Class.class);
        // This code asks for the bridge's values instead of a call
        if (code == -99999986) {
            // The reserved code skips applyFunction entirely, so returnType is ignored on this
            // path.
            return get();
        }
        return applyFunction(code, valueSet, returnType);
    }

    @Override
    public int getAsInt() {
        // Always reports the same fixed value, whatever the arguments or bridge state.
        return 7000;
    }

    public abstract SparseArray<Object> get();

    public abstract <T> T applyFunction(int code, ValueSet args, Class<T> returnType);
}
