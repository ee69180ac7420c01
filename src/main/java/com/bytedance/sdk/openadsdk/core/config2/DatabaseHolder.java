/*
 * Supplies the event-log component with an SQLite database and the table names it should write to.
 * getDatabase opens the shared ad database only on first use, guarded by double-checked locking on
 * the class object, and caches the handle in a volatile field for every later call. The table
 * getters return fixed decoded names, except the extra and backup tables, which are reported as
 * null.
 */
package com.bytedance.sdk.openadsdk.core.config2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.eventlog.db.CacheInfo;
import com.bytedance.sdk.openadsdk.core.AdDbHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DbManager;
import stringcodec.runtime.support.decode.secondary.SecondaryStringDecoder;

public class DatabaseHolder implements CacheInfo {

    /**
     * Volatile so that a thread skipping the synchronized block still sees a reference that
     * another thread has fully assigned.
     */
    private volatile SQLiteDatabase database;
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        if (this.database == null) {
            synchronized (DatabaseHolder.class) {
                // Second check inside the lock stops a second open when two threads both passed
                // the first null check.
                if (this.database == null) {
                    DbManager.DatabaseWrapper wrapper = AdDbHelper.getInstance(AppContext.getContext()).getDb();
                    wrapper.open();
                    // Assigned only after open() returns, so other threads never get the handle of
                    // an unopened wrapper.
                    this.database = wrapper.getDatabase();
                }
            }
        }
        return this.database;
    }

    @Override
    public String getEventTable() {
        return SecondaryStringDecoder.decode(new byte[]{}, 187);
    }

    @Override
    public String getExtraTable() {
        // Null here means no extra table name is supplied.
        return null;
    }

    @Override
    public String getBackupTable() {
        return null;
    }

    @Override
    public String getMonitorTable() {
        return StringDecoder.decode(new byte[]{}, 142);
    }

    @Override
    public String getStatsTable() {
        return StringDecoder.decode(new byte[]{}, 47);
    }

    @Override
    public String getCacheTable() {
        return StringDecoder.decode(new byte[]{}, 123);
    }
}
