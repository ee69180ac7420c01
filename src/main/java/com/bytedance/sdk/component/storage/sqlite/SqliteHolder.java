package com.bytedance.sdk.component.storage.sqlite;

import com.bytedance.sdk.component.event.api.CacheInfo;

/** The default event store: the SQLite table of the event database. */
public final class SqliteHolder {
    public static final CacheInfo instance = new CacheInfo() {
        @Override
        public String getName() {
            return "event_db";
        }

        @Override
        public String getTableName() {
            return "event_table";
        }
    };

    private SqliteHolder() {
    }
}
