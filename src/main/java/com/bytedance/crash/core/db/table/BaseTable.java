/*
 * Provides shared storage helpers for one SQLite table, with subclasses supplying the column
 * definitions and the conversion of a record into ContentValues. createTable assembles a creation
 * statement from the table name and the column map, and insert writes one converted record. Both
 * catch their exceptions and log them, so callers never see database errors.
 */
package com.bytedance.crash.core.db.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.device.info.ErrorLog;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.strings.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseTable<T> {
    public final String primaryKey = StringDecoder.decode(new byte[]{}, 203);
    public final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * A null database or a null record means nothing is written; insert failures are logged and
     * swallowed, so a caller cannot tell whether the row was stored.
     */
    public void insert(SQLiteDatabase db, T data) {
        if (db == null) {
            return;
        }
        if (data != null) {
            try {
                db.insert(tableName, null, toContentValues(data));
            } catch (Exception e) {
                ErrorLog.logError(e);
            }
        }
    }

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder createTableSql = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, 213))
                    .append(tableName)
                    .append(StringDecoder.decode(new byte[]{}, 155));
            // A null map means no statement is run at all, so the table is silently not created.
            HashMap<String, String> columns = getColumns();
            if (columns != null) {
                // HashMap iteration order is unspecified, so the column order in the created table
                // is not guaranteed.
                Iterator<String> iterator = columns.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    String value = columns.get(next);
                    // Each column appends name, separator, type, then a trailing separator.
                    createTableSql.append(next)
                            .append(StringDecoder.decode(new byte[]{}, 182))
                            .append(value)
                            .append(StringDecoder.decode(new byte[]{}, 220));
                }
                // drop the trailing separator
                createTableSql.delete(createTableSql.length() - 1, createTableSql.length());
                // The statement is closed only after the last trailing separator has been removed,
                // so that at least one column must have been appended for the result to be well
                // formed.
                createTableSql.append(StringDecoder.decode(new byte[]{}, 174));
                db.execSQL(createTableSql.toString());
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    public abstract HashMap<String, String> getColumns();

    public abstract ContentValues toContentValues(T data);
}
