/*
 * Forwards video-playback and detail reports to a single handler function. Each public method
 * packs its arguments and a fixed call id into a fresh SparseArray, hands it to the handler and
 * discards the result. The handler is chosen once, at construction, and shared by every call, so
 * the methods need no particular order.
 */
package com.bytedance.sdk.openadsdk.event.report2;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

import protect.bridge.api.call.host.impl.AppHost;

// Each call passes its arguments under keys 0.., the call id under -99999987 and the result type under -99999985.
public class AdEventReporter {

    /**
     * Receives every packed call; fixed at construction and never reassigned.
     */
    private final Function<SparseArray<Object>, Object> handler;

    public AdEventReporter(Function<SparseArray<Object>, Object> handler){
        // A null handler falls back to AppHost.firstRun, so the methods never dereference null
        // here.
        this.handler = handler!=null? handler: AppHost.firstRun;
    }

    public void reportVideoStart(){
        // Capacity 2 matches the two entries, the call id and the result type; the six video
        // methods differ only in the id they put.
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121105);
        // Void.class marks that no value is expected back, which is why the handler's return value
        // is ignored.
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    public void reportVideoPause(){
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121103);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    public void reportVideoResume(){
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121104);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    public void reportVideoComplete(){
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121102);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    public void reportVideoLoad(){
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121101);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    public void reportVideoError(){
        final SparseArray<Object> __ = new SparseArray<>(2);
        __.put(-99999987, 121108);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    /**
     * Arguments go in declaration order under keys 0 to 4, so the receiver must read them by
     * position; capacity 7 covers these five plus the two control keys.
     */
    public void reportDetail(boolean success, int code, String message, int count,String params){
        final SparseArray<Object> __ = new SparseArray<>(7);
        __.put(0, success );
        __.put(1, code );
        __.put(2, message );
        __.put(3, count );
        __.put(4, params );
        __.put(-99999987, 121106);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

    /**
     * The Bundle is stored by reference under key 2; capacity 5 covers three arguments and two
     * control keys.
     */
    public void reportWithBundle(boolean success,int code,Bundle bundle){
        final SparseArray<Object> __ = new SparseArray<>(5);
        __.put(0, success);
        __.put(1, code);
        __.put(2, bundle);
        __.put(-99999987, 121107);
        __.put(-99999985, Void.class);
        handler.apply(__);
    }

}
