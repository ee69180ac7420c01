/*
 * Stores video cache entries in a single SQLite table, one row per url holding that url, its
 * length and its mime type. save first looks the url up through find, then updates the existing
 * row or inserts a new one, so saving the same url again rewrites its row instead of adding a
 * second one. The schema is created in onCreate at version 1, and any upgrade is refused.
 */
package com.kwad.sdk.core.videocache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kwad.sdk.core.videocache.CacheEntry;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.CheckUtils;
import com.strings.encoded.text.TextDecoder;

import obfuscation.strings.runtime.text.decoder.StringDecoder;

public final class CacheDatabase extends SQLiteOpenHelper implements CacheInfoStorage {
    /**
     * Passed as the column list in find; SQLiteDatabase.query treats an empty array like null and
     * selects every column, which readEntry depends on.
     */
    private static final String[] EMPTY_COLUMNS = new String[0];

    public CacheDatabase(Context context) {
        // The database version is fixed at 1 and no cursor factory is given, so the default
        // cursors are used.
        super(context, StringDecoder.decode(new byte[]{}, 235), null, 1);
        CheckUtils.checkNotNull(context);
    }

    private static ContentValues toContentValues(CacheEntry cacheEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, 213), cacheEntry.url);
        contentValues.put(StringDecoder.decode(new byte[]{}, 151), Long.valueOf(cacheEntry.length));
        contentValues.put(StringDecoder.decode(new byte[]{}, 154), cacheEntry.mimeType);
        return contentValues;
    }

    private static CacheEntry readEntry(Cursor cursor) {
        // Columns are looked up by name, so their position in the table does not matter;
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
        return new CacheEntry(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 241))), cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 165))), cursor.getString(cursor.getColumnIndexOrThrow(TextDecoder.decode(new byte[]{}, 150))));
    }

    @Override
    public final CacheEntry find(String str) {
        CheckUtils.checkNotEmpty(str);
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(StringDecoder.decode(new byte[]{}, 252), EMPTY_COLUMNS, TextDecoder.decode(new byte[]{}, 143), new String[]{str}, null, null, null);
            // Only the first matching row is read; a null cursor or no match gives null, which
            // save takes to mean the url is new.
            return (cursor == null || !cursor.moveToFirst()) ? null : readEntry(cursor);
        } finally {
            // Runs only after readEntry has built the result, so the cursor is still open while it
            // is read.
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        CheckUtils.checkNotNull(sQLiteDatabase);
        sQLiteDatabase.execSQL(TextDecoder.decode(new byte[]{}, 103));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Only one schema version exists, so any upgrade stops the database from opening by
        // throwing here.
        throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 93));
    }

    @Override
    public final void save(String str, CacheEntry cacheEntry) {
        CheckUtils.checkAllNotNull(str, cacheEntry);
        // Update the existing row for this url, otherwise insert a new one
        boolean z = find(str) != null;
        ContentValues values = toContentValues(cacheEntry);
        if (z) {
            getWritableDatabase().update(StringDecoder.decode(new byte[]{}, 253), values, StringDecoder.decode(new byte[]{}, 244), new String[]{str});
        } else {
            getWritableDatabase().insert(TextDecoder.decode(new byte[]{}, 176), null, values);
        }
    }
}
