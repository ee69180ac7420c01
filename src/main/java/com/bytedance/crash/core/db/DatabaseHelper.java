/*
 * Opens the SDK's crash database at schema version 1 through a plugin-wrapped context and creates
 * the crash table the first time the file is made; no upgrade steps exist, since onUpgrade is
 * empty.
 */
package com.bytedance.crash.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.crash.core.db.table.CrashTable;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContextWrapper;
import com.text.codec.strings.StringDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(@Nullable Context context) {
        super(new PluginContextWrapper(context), StringDecoder.decode(new byte[]{}, 1), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so this table's column set is fixed
        // at first creation.
        new CrashTable().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
