package com.bytedance.sdk.openadsdk.request;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;

import java.util.function.Function;

import app.result.impl.ValueSetBuilder;

public class RenderParams {
    /** The host's render flags: the bridge answers them as a value set (none when it answers nothing). */
    public static final int TYPE_FLAGS = 9;

    @SuppressWarnings("unchecked")
    public static ValueSet getFlags(Function<SparseArray<Object>, Object> bridge) {
        Object flags = bridge.apply(AdRequestFactory.create().type(TYPE_FLAGS).resultType(SparseArray.class).build());
        return ValueSetBuilder.from(flags instanceof SparseArray ? (SparseArray<Object>) flags : new SparseArray<>()).build();
    }
}
