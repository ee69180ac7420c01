/*
 * Packs interaction events into SparseArrays for one function: the View at key 0 and the ad
 * preview at key 1 for click and creative click, only the preview at key 0 for show, plus the id
 * under -99999987 and Void.class under -99999985. InteractionEventHandler reads this layout.
 */
package com.bytedance.sdk.openadsdk.render.send;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.render.base.preview.AdItemPreview;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.AppHost;

/**
 * Sender of callback for interaction event.
 */
public class InteractionEventSender {
    private final Function<SparseArray<Object>, Object> callback;

    public InteractionEventSender(Function<SparseArray<Object>, Object> callback) {
        // A null function is replaced by AppHost.firstRun, so the send methods call apply with no
        // null check.
        this.callback = callback == null ? AppHost.firstRun : callback;
    }

    public void sendCreativeClick(View view, AdItemPreview adItemPreview) {
        // Capacity 4 covers the two payload keys plus the two control keys.
        SparseArray<Object> keyedValues = new SparseArray<>(4);
        keyedValues.put(0, view);
        keyedValues.put(1, adItemPreview);
        keyedValues.put(-99999987, 141102);
        keyedValues.put(-99999985, Void.class);
        callback.apply(keyedValues);
    }

    public void sendClick(View view, AdItemPreview adItemPreview) {
        SparseArray<Object> keyedValues = new SparseArray<>(4);
        keyedValues.put(0, view);
        keyedValues.put(1, adItemPreview);
        keyedValues.put(-99999987, 141101);
        keyedValues.put(-99999985, Void.class);
        callback.apply(keyedValues);
    }

    public void sendShow(AdItemPreview adItemPreview) {
        SparseArray<Object> keyedValues = new SparseArray<>(3);
        keyedValues.put(0, adItemPreview);
        keyedValues.put(-99999987, 141103);
        keyedValues.put(-99999985, Void.class);
        callback.apply(keyedValues);
    }
}
