package com.bytedance.sdk.component.event.impl.model.item;

import org.json.JSONObject;

/** Where an event's data is kept until it is sent, and its count limits. */
public interface DataSource {
    JSONObject loadData(String key);

    long getMinCount();

    long getMaxCount();
}
