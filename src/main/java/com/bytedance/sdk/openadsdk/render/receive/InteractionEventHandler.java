/*
 * Unpacks SparseArray calls into TTNativeAd.AdInteractionListener callbacks. The int under key
 * -99999987 picks click (141101), creative click (141102) or show (141103), and the ad object in
 * the payload goes through AdObjectConverter.convert and into a new AdDataWrapper before the
 * listener sees it. InteractionEventSender writes the same ids and key positions. Every path
 * returns null.
 */
package com.bytedance.sdk.openadsdk.render.receive;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.core.adapter.nativead.AdObjectConverter;
import com.bytedance.sdk.openadsdk.core.adapter.nativead.AdDataWrapper;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.ValueSetHelper;

/**
 * Ad listener of {@link TTNativeAd.AdInteractionListener}.
 */
public class InteractionEventHandler implements Function {
    private final TTNativeAd.AdInteractionListener listener;
    private final ValueSet valueSet;

    public InteractionEventHandler(TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetHelper.EMPTY;
    }

    @Override
    public Object apply(Object target) {
        return dispatch((SparseArray) target);
    }

    public Object dispatch(SparseArray<Object> war) {
        // With no listener the payload is not even parsed, so every event is dropped and null is
        // returned.
        if (listener == null) {
            return null;
        }
        ValueSet valueSet = ValueSetHelper.wrap(war).build();
        int id = valueSet.intValue(-99999987);
        switch (id) {
            case 141101:// Click ad item.
                // Click events carry the View at key 0 and the ad object at key 1.
                View view = valueSet.objectValue(0, View.class);
                Object ttAdAdapterObject = valueSet.objectValue(1, Object.class);
                AdDataWrapper adDataWrapper = new AdDataWrapper(AdObjectConverter.convert(ttAdAdapterObject));
                listener.onAdClicked(view, adDataWrapper);
                break;
            case 141102:// Click to jump.
                view = valueSet.objectValue(0, View.class);
                Object ttAdAdapterObject2 = valueSet.objectValue(1, Object.class);
                AdDataWrapper adDataWrapper2 = new AdDataWrapper(AdObjectConverter.convert(ttAdAdapterObject2));
                listener.onAdCreativeClick(view, adDataWrapper2);
                break;
            case 141103:// Show ad item.
                // Show events carry no View, so the ad object sits at key 0 rather than key 1.
                Object ttAdAdapterObject3 = valueSet.objectValue(0, Object.class);
                AdDataWrapper adDataWrapper3 = new AdDataWrapper(AdObjectConverter.convert(ttAdAdapterObject3));
                listener.onAdShow(adDataWrapper3);
                break;
        }
        return null;
    }
}
