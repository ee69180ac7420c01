package com.bytedance.sdk.component.event.api.policy;

import com.bytedance.sdk.component.ei.dispatch.DispatchResult;

import org.json.JSONObject;

import java.util.List;

/** Uploads events: a batch, or one event's JSON. Callers ask dispatchBatch/dispatchJson. */
public interface PolicyHolder<T> {
    DispatchResult uploadBatch(List<T> items);

    DispatchResult uploadSingle(JSONObject data);

    default DispatchResult dispatchBatch(List<T> items) {
        return uploadBatch(items);
    }

    default DispatchResult dispatchJson(JSONObject data) {
        return uploadSingle(data);
    }
}
