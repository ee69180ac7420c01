/*
 * Builds one database wrapper for the process on the first request and returns that same helper
 * afterwards; contexts passed after the first are ignored.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/** Holds the one SDK database of the process. */
public class AdDbHelper {
    /**
     * Volatile, so the double-checked lock publishes a fully built helper to other threads.
     */
    private static volatile AdDbHelper instance;
    private final DbManager.DatabaseWrapper databaseWrapper;

    private AdDbHelper(Context context) {
        // Falls back to the given context when it has no application context.
        this.databaseWrapper = new DbManager.DatabaseWrapper(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    public static AdDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDbHelper.class) {
                if (instance == null) {
                    instance = new AdDbHelper(context);
                }
            }
        }
        return instance;
    }

    public DbManager.DatabaseWrapper getDb() {
        return databaseWrapper;
    }
}
