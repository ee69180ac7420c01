/*
 * Creates and maintains the reporting database's schema at version 1, opened through a
 * PluginContextWrapper around the caller's context. Creation runs a fixed series of table
 * statements, most of them built from table names supplied by the config x. The upgrade path can
 * first drop every user table found by querying the schema. Every error is swallowed inside the
 * callbacks.
 */
package com.bytedance.sdk.component.ei.s.vf.vf.vf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.component.ei.cache.store.qv;
import com.bytedance.sdk.component.ei.cache.store.uv;
import com.bytedance.sdk.component.ei.vf.x;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContextWrapper;
import com.text.strings.cipher.StringCipher;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.crypto.strings.codec.StringDecoder;

public class vf extends SQLiteOpenHelper {

    public final Context vf_4;
    /**
     * Supplies the table names fed into the statement builders in vf(SQLiteDatabase).
     */
    private x s;

    public vf(Context context, x sqlConfig) {
        super(new PluginContextWrapper(context), StringCipher.decode(new byte[]{}, 60), null, 1);
        vf_4 = context;
        this.s = sqlConfig;
    }

    /**
     * Collects the first column of every row the query returns, skipping two reserved names. Any
     * exception ends the scan and returns the names gathered so far, which can be an empty list.
     */
    private ArrayList<String> m(SQLiteDatabase sQLiteDatabase) {
        ArrayList<String> names = new ArrayList<>();
        try {
            Cursor rawQuery = sQLiteDatabase.rawQuery(StringDecoder.decode(new byte[]{}, 197), null);
            if (rawQuery != null) {
                while (rawQuery.moveToNext()) {
                    String name = rawQuery.getString(0);
                    if (!name.equals(StringDecoder.decode(new byte[]{}, 6)) && !name.equals(StringDecoder.decode(new byte[]{}, 117))) {
                        names.add(name);
                    }
                }
                rawQuery.close();
            }
        } catch (Exception unused) {

        }
        return names;
    }

    /**
     * Executes the format string once per table name, with the name substituted in. It does
     * nothing when the database reports no tables.
     */
    private void s(SQLiteDatabase sQLiteDatabase) {
        ArrayList<String> tables = m(sQLiteDatabase);
        if (tables != null && tables.size() > 0) {
            String format = StringDecoder.decode(new byte[]{}, 255);
            Iterator<String> it = tables.iterator();
            while (it.hasNext()) {
                sQLiteDatabase.execSQL(String.format(format, it.next()));
            }
        }
    }

    /**
     * Runs five statements in a fixed order. If one throws, the ones after it are not run, because
     * callers catch the error only around the whole call.
     */
    private void vf(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(com.bytedance.sdk.component.ei.s.vf.vf.s.x.qv(s.s()));
        sQLiteDatabase.execSQL(qv.s(s.vf()));
        sQLiteDatabase.execSQL(uv.qv(s.qv()));
        sQLiteDatabase.execSQL(com.bytedance.sdk.component.ei.s.vf.vf.s.vf.s(s.cy()));
        sQLiteDatabase.execSQL(com.bytedance.sdk.component.ei.s.x.x.s());
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Errors are swallowed, so getWritableDatabase still returns a database even when some
        // tables were not created.
        try {
            vf(sQLiteDatabase);
        } catch (Throwable unused) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        try {
            // a higher stored version drops every table before the tables are created again
            if (oldVersion > newVersion) {
                s(sQLiteDatabase);
                vf(sQLiteDatabase);
            } else {
                vf(sQLiteDatabase);
            }
        } catch (Throwable unused) {

        }
    }
}
