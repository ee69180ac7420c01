package com.bytedance.sdk.component.ei.vf;

import com.bytedance.sdk.component.event.api.CacheItem;

import org.json.JSONObject;

/** An event the event log's uploader packs (core/tt/vf_2): its data. */
public interface s extends CacheItem {
    default JSONObject uv() {
        return getData();
    }
}
