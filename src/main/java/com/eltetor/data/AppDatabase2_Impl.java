/*
 * Backs the kvlite key-value table at schema version 2 on top of Room. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates kvlite and passes create, open and
 * destructive-migration events on to the registered callbacks; the open hook also stores the live
 * database and starts the invalidation tracker that watches kvlite. kvDao gives every caller one
 * KvDao_Impl, built on first use under this object's lock.
 */
package com.eltetor.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.dao.KvDao;
import app.cache.dao.KvDao_Impl;

/** Room's implementation of {@link AppDatabase2} (table {@code kvlite}, version 2), as its annotation processor writes it. */
public final class AppDatabase2_Impl extends AppDatabase2 {
  /**
   * Written into room_master_table when the tables are created and handed to RoomOpenHelper for
   * both identity checks, which compare it with the stored value on open; it has to change
   * together with the kvlite definition.
   */
  private static final String IDENTITY_HASH = "7f0c3c1e6a1d4d6b9b1f2f2a8e5c4b31";
  /**
   * volatile so that the unlocked read in kvDao sees a fully built DAO published by another
   * thread.
   */
  private volatile KvDao _kvDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Each column here must agree with onValidateSchema: keys is the primary key, text1 is the
        // one nullable column with default '', and the four integers are NOT NULL with default 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kvlite` (`keys` TEXT NOT NULL, `text1` TEXT DEFAULT '', `int1` INTEGER NOT NULL DEFAULT 0, `int2` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL DEFAULT 0, `update_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`keys`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `kvlite`");
        // Callbacks learn of the destructive migration only after kvlite has been dropped.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database and its invalidation tracker are set up before any user callback runs, so
        // callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, not-null flag, primary-key position (1 for keys, 0
        // elsewhere) and default value as SQL text.
        _columns.put("keys", new TableInfo.Column("keys", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("text1", new TableInfo.Column("text1", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("int1", new TableInfo.Column("int1", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("int2", new TableInfo.Column("int2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("kvlite", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "kvlite");
        // Any difference in columns, keys or indices fails validation, and the message carries
        // both the expected and the found table for the error RoomOpenHelper raises.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "kvlite(app.cache.dao.KvEntry).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name picks the file, and the factory in config builds the actual helper around the
    // Room callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kvlite");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kvlite`");
      super.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the delete back; the checkpoint and VACUUM
      // still run, and VACUUM is skipped inside an enclosing transaction, where SQLite refuses it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KvDao.class, KvDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public KvDao kvDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test under the lock stops two threads from each building one.
    if (_kvDao != null) {
      return _kvDao;
    }
    synchronized (this) {
      if (_kvDao == null) {
        _kvDao = new KvDao_Impl(this);
      }
      return _kvDao;
    }
  }
}
