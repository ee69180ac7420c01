/*
 * Packs each video playback event into a SparseArray and passes it to a single handler, the
 * counterpart of VideoListenerAdapter's dispatch. Every message stores the event id under
 * -99999987 and Void.class under -99999985, and any arguments go under keys 0 and 1. A null
 * handler is replaced with AppHost.firstRun at construction.
 */
package com.bytedance.sdk.openadsdk.event.sender;

import android.util.SparseArray;

import java.util.function.Function;

import app.result.impl.core.proto.values.AppHost;

public class VideoEventSender {
    private final Function<SparseArray<Object>,Object> handler;
    public VideoEventSender(Function<SparseArray<Object>,Object> handler) {
        this.handler = handler != null ? handler : AppHost.firstRun;
    }

    public void notifyVideoAdComplete() {
        // Capacity 2 fits the two header entries; events with arguments size the array for 4.
        SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 152107); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyVideoAdPaused() {
        SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 152104); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyVideoAdContinuePlay() {
        SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 152105); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyVideoAdStartPlay() {
        SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 152103); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    public void notifyVideoLoad() {
        SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 152101); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    /**
     * The two ints reach the listener's onVideoError in the same order: i1 at key 0, i2 at key 1.
     */
    public void notifyVideoError(int i1, int i2) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, i1); // int field
        values.put(1, i2); // int field
        values.put(-99999987, 152102); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }

    /**
     * Both values are autoboxed as Long, matching the adapter's longValue reads.
     */
    public void notifyProgressUpdate(long l1, long l2) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, l1); // long field
        values.put(1, l2); // long field
        values.put(-99999987, 152106); // event id
        values.put(-99999985, Void.class); // return type
        handler.apply(values);
    }
}
