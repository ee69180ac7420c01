/*
 * Stores crash records keyed by their uuid and skips inserting a record whose uuid is already
 * present. The column set and the record-to-row mapping come from getColumns and toContentValues,
 * which BaseTable uses when creating the table and inserting. After each successful dedup check
 * and insert, a second statement built around the table name runs on the same table.
 */
package com.bytedance.crash.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.text.crypto.strings.codec.TextDecoder;
import com.bytedance.crash.core.db.model.CrashRecord;
import com.bytedance.device.info.ErrorLog;
import com.text.codec.strings.StringDecoder;

import java.util.HashMap;

public class CrashTable extends BaseTable<CrashRecord> {

    public CrashTable() {
        super(TextDecoder.decode(new byte[]{}, 87));
    }

    @Override
    public void insert(SQLiteDatabase db, CrashRecord data) {
        // A null record returns before the duplicate check, so no query is made.
        if (data == null) {
            return;
        }
        // A record whose uuid already has a row is dropped; if uuid is null or empty, hasRecord
        // returns false, so such records are always inserted.
        if (hasRecord(db, data.uuid)) {
            return;
        }
        super.insert(db, data);
        // Runs after every non-duplicate insert, even if the insert itself failed and was only
        // logged; any error here is logged, not thrown.
        try {
            db.execSQL(new StringBuilder()
                    .append(TextDecoder.decode(new byte[]{}, 229))
                    .append(tableName)
                    .append(TextDecoder.decode(new byte[]{}, 120))
                    .append(tableName)
                    .append(StringDecoder.decode(new byte[]{}, 94))
                    .toString());
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
    }

    /**
     * Returns true only when the query matching the given uuid yields at least one row; a null
     * database, an empty uuid, or any query error gives false.
     */
    public boolean hasRecord(SQLiteDatabase db, String uuid) {
        if (db == null || TextUtils.isEmpty(uuid)) {
            return false;
        }
        int count = 0;
        try {
            Cursor cursor = db.query(tableName, null, TextDecoder.decode(new byte[]{}, 244), new String[]{uuid},
                    null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
        // For example, one existing row gives count 1 and true; a thrown query leaves count at 0
        // and returns false.
        return count > 0;
    }

    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextDecoder.decode(new byte[]{}, 243),
                StringDecoder.decode(new byte[]{}, 222));
        map.put(StringDecoder.decode(new byte[]{}, 129),
                StringDecoder.decode(new byte[]{}, 38));
        map.put(TextDecoder.decode(new byte[]{}, 141),
                TextDecoder.decode(new byte[]{}, 200));
        map.put(TextDecoder.decode(new byte[]{}, 226),
                StringDecoder.decode(new byte[]{}, 93));
        return map;
    }

    @Override
    public ContentValues toContentValues(CrashRecord data) {
        ContentValues cv = new ContentValues();
        cv.put(TextDecoder.decode(new byte[]{}, 13), data.uuid);
        cv.put(StringDecoder.decode(new byte[]{}, 229), data.timestamp);
        return cv;
    }
}
