/*
 * Builds SparseArrays for widget events, each with an id under -99999987 and a requested return
 * type under -99999985, and passes them to one function. The send methods request Void.class and
 * ignore the result; getInfo requests JSONObject.class and casts whatever apply returns.
 */
package com.bytedance.sdk.openadsdk.render.send;

import android.util.SparseArray;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.AppHost;

import org.json.JSONObject;

/**
 * Sender of callback for widget event.
 */
public class WidgetEventSender {
    private final Function<SparseArray<Object>, Object> callback;

    public WidgetEventSender(Function<SparseArray<Object>, Object> callback) {
        // A null function is replaced by AppHost.firstRun.
        this.callback = callback == null ? AppHost.firstRun : callback;
    }

    public void sendCanRenderFail(JSONObject jsonObject) {
        SparseArray<Object> keyedValues = new SparseArray<>(3);
        keyedValues.put(-99999987, 144104);
        keyedValues.put(-99999985, Void.class);
        keyedValues.put(0, jsonObject);
        callback.apply(keyedValues);
    }

    public void sendCanRenderSuccess(JSONObject jsonObject) {
        SparseArray<Object> keyedValues = new SparseArray<>(3);
        keyedValues.put(-99999987, 144103);
        keyedValues.put(-99999985, Void.class);
        keyedValues.put(0, jsonObject);
        callback.apply(keyedValues);
    }

    public void sendInfo(JSONObject jsonObject) {
        SparseArray<Object> keyedValues = new SparseArray<>(3);
        keyedValues.put(-99999987, 144101);
        keyedValues.put(-99999985, Void.class);
        keyedValues.put(0, jsonObject);
        callback.apply(keyedValues);
    }

    public void sendClose() {
        // Close has no payload, so only the two control keys are stored.
        SparseArray<Object> keyedValues = new SparseArray<>(2);
        keyedValues.put(-99999987, 144105);
        keyedValues.put(-99999985, Void.class);
        callback.apply(keyedValues);
    }

    /**
     * Uses the same id as sendInfo and differs only in the return type requested under -99999985.
     */
    public JSONObject getInfo() {
        SparseArray<Object> keyedValues = new SparseArray<>(2);
        keyedValues.put(-99999987, 144101);
        keyedValues.put(-99999985, JSONObject.class);
        Object result = callback.apply(keyedValues);
        // A non-JSONObject result throws ClassCastException; a null result is returned as null.
        return (JSONObject) result;
    }
}
