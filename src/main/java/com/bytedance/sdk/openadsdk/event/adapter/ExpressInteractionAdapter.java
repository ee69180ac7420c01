/*
 * Turns a generic SparseArray event into a call on an ExpressAdInteractionListener. apply casts
 * its argument, and dispatch wraps it in a ValueSet, reads the event id stored under key -99999987
 * and switches on it; positional arguments sit under keys 0, 1 and 2, the layout ViewEventSender
 * writes. Ids outside 151101 to 151104 are ignored, and the result is always null.
 */
package com.bytedance.sdk.openadsdk.event.adapter;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.result.impl.core.proto.values.ValueSetBuilder;

public class ExpressInteractionAdapter implements Function {

    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    private final ValueSet values;

    public ExpressInteractionAdapter(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        this.values = ValueSetBuilder.DEFAULT;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        // Without a listener the event is dropped before the array is read.
        if (listener == null) {
            return null;
        }

        ValueSet values = ValueSetBuilder.from(sparseArray).build();
        int keyOneOfValue = values.intValue(-99999987);
        switch (keyOneOfValue) {
            // Example: an array holding 151101 under -99999987, a View under 0 and 3 under 1
            // becomes onAdClicked(view, 3).
            case 151101: {
                View arg0 = values.objectValue(0, View.class);
                int arg1 = values.intValue(1);
                listener.onAdClicked(arg0, arg1);
            }
            break;
            case 151102: {
                View arg0 = values.objectValue(0, View.class);
                int arg1 = values.intValue(1);
                listener.onAdShow(arg0, arg1);
            }
            break;
            case 151103: {
                View arg0 = values.objectValue(0, View.class);
                String arg1 = values.stringValue(1);
                int arg2 = values.intValue(2);
                listener.onRenderFail(arg0, arg1, arg2);
            }
            break;
            case 151104: {
                View arg0 = values.objectValue(0, View.class);
                float arg1 = values.floatValue(1);
                float arg2 = values.floatValue(2);
                listener.onRenderSuccess(arg0, arg1, arg2);
            }
            break;
        }
        return null;
    }
}
