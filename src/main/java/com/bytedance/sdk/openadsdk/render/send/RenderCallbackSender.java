/*
 * Packs a render-success event into a SparseArray for the stored function, in the layout
 * RenderSuccessHandler reads for id 142101.
 */
package com.bytedance.sdk.openadsdk.render.send;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.AppHost;

/**
 * Sender of callback for render event.
 */
public class RenderCallbackSender {
    private final Function<SparseArray<Object>, Object> callback;

    public RenderCallbackSender(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback == null ? AppHost.firstRun : callback;
    }

    public void sendRenderSuccess(View view, float width, float height, boolean customize) {
        SparseArray<Object> keyedValues = new SparseArray<>(6);
        // The counter hands out keys 0 to 3 in order, so swapping two puts would swap width and
        // height on the receiving side.
        int i = 0;
        keyedValues.put(i++, view);
        keyedValues.put(i++, width);
        keyedValues.put(i++, height);
        keyedValues.put(i++, customize);
        keyedValues.put(-99999987, 142101);
        keyedValues.put(-99999985, Void.class);
        callback.apply(keyedValues);
    }
}
