/*
 * Implements a Room database with one DAO and one table. createOpenHelper wires a RoomOpenHelper
 * delegate into the configured SQLite helper factory. The delegate creates and drops tables,
 * forwards open, create and destructive-migration events to the registered callbacks, and checks
 * the stored table against an expected six-column layout. clearAllTables runs its statement inside
 * a transaction and then always runs a follow-up query and statement, whether or not the first one
 * failed. getDao creates the CityDaoImpl on first use and caches it in a volatile field.
 */
package com.eltetor.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.common.text.codec.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.city.dao.CityDaoImpl;
import app.city.dao.CityDao;
import app.text.codec.TextDecoder;

public final class PrefilledDatabase_Impl extends PrefilledDatabase {
    /**
     * Null until the first getDao call. It is volatile so that the unlocked read in getDao sees a
     * fully built instance.
     */
    private volatile CityDao _cityDao;

    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement is marked successful only if execSQL returns, so endTransaction
            // commits it only on that path.
            super.beginTransaction();
            writableDatabase.execSQL(TextDecoder.decode(new byte[0], 49));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            super.endTransaction();
            // The cursor is closed at once: the query runs only for its effect.
            writableDatabase.query(StringDecoder.decode(new byte[0], 127)).close();
            // Skipped while a transaction is still open on this connection, for example an outer
            // one that encloses this call.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecoder.decode(new byte[0], 136));
            }
            throw e;
        }
        super.endTransaction();
        writableDatabase.query(StringDecoder.decode(new byte[0], 246)).close();
        if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL(TextDecoder.decode(new byte[0], 156));
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both the shadow-table map and the view-table map are empty, so only the single named
        // table is tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode(new byte[0], 136));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate carries schema version 1. The two strings after it are the identity hashes
        // that Room compares with those stored in the database.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called only for a new database. The three statements run in the order shown.
                supportSQLiteDatabase.execSQL(TextDecoder.decode(new byte[0], 206));
                supportSQLiteDatabase.execSQL(StringDecoder.decode(new byte[0], 12));
                supportSQLiteDatabase.execSQL(StringDecoder.decode(new byte[0], 128));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(TextDecoder.decode(new byte[0], 178));
                // mCallbacks is null when no callbacks were registered, and then the loop is
                // skipped.
                if (PrefilledDatabase_Impl.this.mCallbacks != null) {
                    int size = PrefilledDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PrefilledDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (PrefilledDatabase_Impl.this.mCallbacks != null) {
                    int size = PrefilledDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PrefilledDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker is set up before any
                // callback runs, so callbacks see a ready instance.
                PrefilledDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                PrefilledDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (PrefilledDatabase_Impl.this.mCallbacks != null) {
                    int size = PrefilledDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PrefilledDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room drops its FTS sync triggers before migrating, and they are recreated on
                // open.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Maps each column name to Column(name, type, notNull, primaryKeyPosition,
                // default, createdFrom). The first column has key position 1 and the rest have 0,
                // so the key is that one column. Every column is not-null.
                HashMap hashMap = new HashMap(6);
                hashMap.put(TextDecoder.decode(new byte[0], 121), new TableInfo.Column(TextDecoder.decode(new byte[0], 22), TextDecoder.decode(new byte[0], 244), true, 1, null, 1));
                hashMap.put(TextDecoder.decode(new byte[0], 215), new TableInfo.Column(TextDecoder.decode(new byte[0], 184), StringDecoder.decode(new byte[0], 82), true, 0, null, 1));
                hashMap.put(TextDecoder.decode(new byte[0], 60), new TableInfo.Column(StringDecoder.decode(new byte[0], 196), StringDecoder.decode(new byte[0], 77), true, 0, null, 1));
                hashMap.put(StringDecoder.decode(new byte[0], 135), new TableInfo.Column(TextDecoder.decode(new byte[0], 124), StringDecoder.decode(new byte[0], 24), true, 0, null, 1));
                hashMap.put(TextDecoder.decode(new byte[0], 247), new TableInfo.Column(TextDecoder.decode(new byte[0], 107), TextDecoder.decode(new byte[0], 188), true, 0, null, 1));
                hashMap.put(TextDecoder.decode(new byte[0], 165), new TableInfo.Column(TextDecoder.decode(new byte[0], 219), StringDecoder.decode(new byte[0], 174), true, 0, null, 1));
                // The empty sets mean the expected table has no foreign keys and no indices.
                TableInfo expected = new TableInfo(TextDecoder.decode(new byte[0], 62), hashMap, new HashSet(0), new HashSet(0));
                // TableInfo.read reads the schema that is actually in the database. A difference
                // in name, columns, foreign keys or indices fails validation.
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, StringDecoder.decode(new byte[0], 38));
                if (!expected.equals(existing)) {
                    // The failure message puts the expected and found table descriptions side by
                    // side.
                    return new RoomOpenHelper.ValidationResult(false, TextDecoder.decode(new byte[0], 143) + expected + StringDecoder.decode(new byte[0], 38) + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(new byte[0], 144), StringDecoder.decode(new byte[0], 86));
        // The RoomOpenHelper becomes the callback of the SQLite helper, built from the
        // configuration's context and database name.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(helper).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are defined, so this returns an empty list.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the type converters that CityDaoImpl declares it needs.
        HashMap hashMap = new HashMap();
        hashMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public CityDao getDao() {
        CityDao cityDaoVar;
        // The fast path reads the field without a lock once the DAO exists.
        if (this._cityDao != null) {
            return this._cityDao;
        }
        synchronized (this) {
            // The check is repeated under the lock, so two threads racing past the first check
            // still create only one instance.
            if (this._cityDao == null) {
                this._cityDao = new CityDaoImpl(this);
            }
            cityDaoVar = this._cityDao;
        }
        return cityDaoVar;
    }
}
