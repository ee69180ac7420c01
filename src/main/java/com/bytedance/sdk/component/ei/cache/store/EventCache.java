/*
 * Narrows the VideoPlayer store base to one table, the high-priority name from the host's table
 * config, and to events whose status and kind match; it tags them with event type 1 and business
 * type 0.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;

/** The store of high-priority events (status 0, kind 1), in their own table. */
public class EventCache extends VideoPlayer {
    public EventCache(Context context, FrequencyLimit limit, RequestConfig config) {
        super(context, limit, config);
    }

    @Override
    public String getTableName() {
        return appInfo.getTableConfig().getHighTableName();
    }

    @Override
    public boolean isCacheable(CacheItem event) {
        // A null event is refused before any field is read, and kind comes from getKind, which by
        // default returns the event's type.
        return event != null && event.getStatus() == 0 && event.getKind() == 1;
    }

    @Override
    public byte getEventType() {
        return 1;
    }

    @Override
    public byte getBusinessType() {
        return 0;
    }
}
