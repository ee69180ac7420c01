/*
 * Forwards id 142101 from a SparseArray to ExpressRenderListener.onRenderSuccess, reading view,
 * size and flag by key position; other ids, and any id when the listener is null, return null with
 * no call.
 */
package com.bytedance.sdk.openadsdk.render.receive;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.ValueSetHelper;

/**
 * Ad listener of {@link TTNativeAd.ExpressRenderListener}.
 */
public class RenderSuccessHandler implements Function {
    private final TTNativeAd.ExpressRenderListener listener;

    public RenderSuccessHandler(TTNativeAd.ExpressRenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override
    public Object apply(Object target) {
        return dispatch((SparseArray) target);
    }

    public Object dispatch(SparseArray<Object> war) {
        if (listener == null) {
            return null;
        }
        ValueSet valueSet = ValueSetHelper.wrap(war).build();
        int id = valueSet.intValue(-99999987);
        switch (id) {
            case 142101:// When the express-view is rendered.
                // Keys 0 to 3 follow the order RenderCallbackSender writes: a view rendered at 320
                // by 50 arrives as floatValue(1) = 320 and floatValue(2) = 50, then the customize
                // flag at key 3.
                View view = valueSet.objectValue(0, View.class);
                float viewWidth = valueSet.floatValue(1);
                float viewHeight = valueSet.floatValue(2);
                boolean customize = valueSet.booleanValue(3);
                listener.onRenderSuccess(view, viewWidth, viewHeight, customize);
                break;
        }
        return null;
    }
}
