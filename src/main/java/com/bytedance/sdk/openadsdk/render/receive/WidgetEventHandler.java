/*
 * Routes SparseArray calls to TTNativeAd.EasyPlayWidgetListener by the int under key -99999987;
 * ids 144101 to 144105 map to info, estimated area, render success, render failure and close.
 * WidgetEventSender writes these ids.
 */
package com.bytedance.sdk.openadsdk.render.receive;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.ValueSetHelper;

import org.json.JSONObject;

/**
 * Ad listener of {@link TTNativeAd.EasyPlayWidgetListener}.
 */
public class WidgetEventHandler implements Function {
    private final TTNativeAd.EasyPlayWidgetListener listener;

    public WidgetEventHandler(TTNativeAd.EasyPlayWidgetListener easyPlayWidgetListener) {
        this.listener = easyPlayWidgetListener;
    }

    @Override
    public Object apply(Object target) {
        return dispatch((SparseArray) target);
    }

    public Object dispatch(SparseArray<Object> war) {
        if (listener == null) {
            // Without a listener nothing is read, and null comes back for every id, the area query
            // included.
            return null;
        }
        ValueSet valueSet = ValueSetHelper.wrap(war).build();
        int id = valueSet.intValue(-99999987);
        switch (id) {
            case 144101:// Widget interaction info.
                JSONObject info = valueSet.objectValue(0, JSONObject.class);
                listener.onInfo(info);
                break;
            case 144102:// Widget interaction area.
                // The only branch that returns a value; the listener's result goes straight back
                // to the caller of apply.
                return listener.getEstimatedInteractionArea();
            case 144103:// When the widget is rendered.
                JSONObject adInfo = valueSet.objectValue(0, JSONObject.class);
                listener.onCanRenderSuccess(adInfo);
                break;
            case 144104:
                // Failure carries its JSONObject at key 0, the same position success uses.
                JSONObject errorInfo = valueSet.objectValue(0, JSONObject.class);
                listener.onCanRenderFail(errorInfo);
                break;
            case 144105:// On close of widget.
                // Close carries no payload, so no key is read.
                listener.onClose();
                break;
        }
        return null;
    }
}
