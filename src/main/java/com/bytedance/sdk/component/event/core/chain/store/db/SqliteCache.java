package com.bytedance.sdk.component.event.core.chain.store.db;

import android.content.Context;

import com.bytedance.sdk.component.ei.cache.store.SqlCacheSource;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;

/** The SQLite store of the file-limited events: the table the host's cache info names. */
public class SqliteCache extends SqlCacheSource {
    public SqliteCache(Context context, FrequencyLimit limit, RequestConfig config) {
        super(context, limit, config);
    }
}
