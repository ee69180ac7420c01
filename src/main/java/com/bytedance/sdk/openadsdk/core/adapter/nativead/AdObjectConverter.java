package com.bytedance.sdk.openadsdk.core.adapter.nativead;

import com.bykv.vk.openvk.api.proto.ValueSet;

/** Turns the ad object an event carries across the bridge back into the ad (it may come as a getter). */
public final class AdObjectConverter {
    private AdObjectConverter() {
    }

    public static Object convert(Object value) {
        if (value instanceof ValueSet.ValueGetter) {
            return ((ValueSet.ValueGetter<?>) value).get();
        }
        return value;
    }
}
