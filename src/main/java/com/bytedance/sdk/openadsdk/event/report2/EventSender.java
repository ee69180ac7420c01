/*
 * Sends one call, made of an int and a bundle handler, through a handler function chosen at
 * construction, using the same packed-SparseArray format as the other reporter.
 */
package com.bytedance.sdk.openadsdk.event.report2;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.callback.bundle.AbstractBundleHandler;

import java.util.function.Function;

import protect.bridge.api.call.host.impl.AppHost;

public class EventSender {

    private final Function<SparseArray<Object>, Object> handler;

    public EventSender(Function<SparseArray<Object>, Object> handler){
        // A null handler falls back to AppHost.firstRun, so send never applies a null function.
        this.handler = handler!=null? handler: AppHost.firstRun;
    }

    // Keys 0.. carry the arguments, -99999987 the call id, -99999985 the result type.
    public void send(int i, AbstractBundleHandler bundleHandler){
        // Capacity 4 holds the two arguments plus the call id and result type; the handler's
        // return value is discarded.
        final SparseArray<Object> __=new SparseArray<>(4);
        __.put(0,i);
        __.put(1,bundleHandler);
        __.put(-99999987,122101);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

}
