/*
 * Stores KvEntry rows in the kvlite table by their keys column. The constructor builds three
 * statement adapters once; they hold the insert, delete and update SQL and bind an entry's fields
 * into it. Each write method wraps its adapter call in a transaction, so a failed batch is rolled
 * back as a whole. upsert and upsertAll run KvDao's own logic inside one transaction, while count
 * and findByKey run queries whose cursor and statement are released in finally.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link KvDao} over the {@code kvlite} table, as its annotation processor writes it. */
public final class KvDao_Impl extends KvDao {
    private final RoomDatabase __db;
    /**
     * Insert uses INSERT OR REPLACE, so an entry whose key already exists replaces the stored row
     * instead of failing.
     */
    private final EntityInsertionAdapter<KvEntry> __insertionAdapterOfKvEntry;
    private final EntityDeletionOrUpdateAdapter<KvEntry> __deletionAdapterOfKvEntry;
    /**
     * Update uses OR ABORT and matches on the key, so it rewrites all six columns of an existing
     * row and changes no row when the key is absent.
     */
    private final EntityDeletionOrUpdateAdapter<KvEntry> __updateAdapterOfKvEntry;

    public KvDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKvEntry = new EntityInsertionAdapter<KvEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `kvlite` (`keys`,`text1`,`int1`,`int2`,`created_at`,`update_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull KvEntry entity) {
                bindEntry(statement, entity);
            }
        };
        this.__deletionAdapterOfKvEntry = new EntityDeletionOrUpdateAdapter<KvEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `kvlite` WHERE `keys` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull KvEntry entity) {
                // Only the key is bound, because the delete matches on that column alone.
                statement.bindString(1, entity.getKey());
            }
        };
        this.__updateAdapterOfKvEntry = new EntityDeletionOrUpdateAdapter<KvEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `kvlite` SET `keys` = ?,`text1` = ?,`int1` = ?,`int2` = ?,`created_at` = ?,`update_at` = ? WHERE `keys` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull KvEntry entity) {
                bindEntry(statement, entity);
                // Slot 7 is the WHERE key; with slots 1 to 6 filled by bindEntry, the row keeps
                // its key and takes the entry's other values.
                statement.bindString(7, entity.getKey());
            }
        };
    }

    /**
     * Shared by insert and update, this binds the six columns in the order that both the INSERT
     * column list and the SET list name them, so the slot numbers must stay in step with both
     * queries. Text is the only column bound as SQL NULL when absent, and the other four values go
     * in as longs.
     */
    private static void bindEntry(SupportSQLiteStatement statement, KvEntry entity) {
        statement.bindString(1, entity.getKey());
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getIntValue());
        statement.bindLong(4, entity.getExtraNumber());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
    }

    @Override
    public void insert(KvEntry entry) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKvEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<KvEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entries share one transaction; if any entry fails, setTransactionSuccessful is
            // skipped and the entries written before it are rolled back.
            __insertionAdapterOfKvEntry.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(KvEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The delete matches on the key, so this is 1 when the key existed and 0 otherwise.
            int rows = __deletionAdapterOfKvEntry.handle(entry);
            __db.setTransactionSuccessful();
            return rows;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(KvEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfKvEntry.handle(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(List<KvEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple adds up the affected rows: with three entries of which two keys
            // exist, it returns 2.
            int rows = __updateAdapterOfKvEntry.handleMultiple(entries);
            __db.setTransactionSuccessful();
            return rows;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public KvEntry upsert(KvEntry entry) {
        // Every read and write that KvDao.upsert makes shares this transaction, and all of them
        // are rolled back together if it throws.
        __db.beginTransaction();
        try {
            KvEntry result = super.upsert(entry);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<KvEntry> upsertAll(List<KvEntry> items) {
        __db.beginTransaction();
        try {
            List<KvEntry> result = super.upsertAll(items);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM kvlite", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // COUNT(*) yields one row; the 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public KvEntry findByKey(String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM kvlite WHERE keys = ? LIMIT 1", 1);
        statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up by name before the cursor moves, and a column missing
            // from the result throws instead of reading the wrong slot.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keys");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text1");
            int intIndex = CursorUtil.getColumnIndexOrThrow(cursor, "int1");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "int2");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            // When no row has the key, the method returns null rather than an empty entry.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new KvEntry(
                    cursor.getString(keyIndex),
                    cursor.isNull(textIndex) ? null : cursor.getString(textIndex),
                    cursor.getInt(intIndex),
                    cursor.getLong(extraIndex),
                    cursor.getLong(createdIndex),
                    cursor.getLong(updatedIndex));
        } finally {
            // The cursor is closed and the query is released back to Room's pool in every case,
            // including the early null return.
            cursor.close();
            statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are registered for this DAO.
        return Collections.emptyList();
    }
}
