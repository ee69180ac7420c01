package com.bytedance.sdk.component.eventlog.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface CacheInfo {
    String getBackupTable();

    String getCacheTable();

    SQLiteDatabase getDatabase(Context p0);

    String getEventTable();

    String getExtraTable();

    String getMonitorTable();

    String getStatsTable();
}
