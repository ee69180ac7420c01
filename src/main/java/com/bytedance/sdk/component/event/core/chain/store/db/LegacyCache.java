package com.bytedance.sdk.component.event.core.chain.store.db;

import android.content.Context;

import com.bytedance.sdk.component.ei.cache.store.EventStore;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;

/** The events left in the older SDK versions' table, sent like the others. */
public class LegacyCache extends EventStore {
    public LegacyCache(Context context, FrequencyLimit limit, RequestConfig config) {
        super(context, limit, config);
    }

    @Override
    public String getTableName() {
        return holder.getTableConfig().getLegacyTableName();
    }
}
