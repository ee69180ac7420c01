/*
 * Opens and checks a Room SQLite database that holds one table of work-log rows, each with an
 * auto-increment id, a name and a time. On a new file, the open helper built in createOpenHelper
 * creates the table and the identity row. On later opens it validates the table's columns. On
 * every open it stores the database handle and starts the invalidation tracker before the
 * registered callbacks run. workDao lazily builds one DAO per database instance, and
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums.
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

import app.sync.data.WorkLogDao;
import app.sync.data.WorkLogDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkDatabase_Impl extends WorkDatabase {
  /**
   * Written into room_master_table when the file is created, and passed to RoomOpenHelper as the
   * expected hash; RoomOpenHelper rejects an opened file whose stored hash differs.
   */
  static final String IDENTITY_HASH = "b197cd461dbce1681968a58ffe91f0f4";

  /**
   * Volatile so that the unsynchronized first check in workDao sees a DAO fully built by another
   * thread.
   */
  private volatile WorkLogDao _workLogDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's argument 1 is the schema version. RoomOpenHelper calls createAllTables and
    // onCreate for a new file, calls the pre- and post-migrate hooks around an upgrade, and calls
    // onValidateSchema before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // wid is the rowid alias with AUTOINCREMENT, so ids are not reused after deletes; name and
        // time are nullable text, matching the columns checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkLogEntity` (`wid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `time` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so running creation again overwrites it
        // rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WorkLogEntity`");
        // Used for destructive migration: after the table is dropped, each registered callback
        // hears onDestructiveMigration; mCallbacks is null-checked because none may have been
        // registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialized and before callbacks run, so both
        // can use it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step so that FTS sync triggers do not fire while tables
        // change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of WorkLogEntity: wid is NOT NULL and primary-key position 1, the other
        // columns are nullable with no defaults, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
        _columns.put("wid", new TableInfo.Column("wid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("WorkLogEntity", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "WorkLogEntity");
        // Any difference in a column's name, type, nullability or key position fails validation,
        // and the message prints both shapes; for example, a time column stored as INTEGER would
        // appear under Found.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkLogEntity(app.sync.data.WorkRecord).\n"
              + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper opens the file named config.name with the callback above; the factory taken from
    // the configuration supplies the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only WorkLogEntity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WorkLogEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // otherwise the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WorkLogEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main file and
      // VACUUM shrinks it. VACUUM is skipped while an enclosing transaction is still open, because
      // SQLite does not allow it inside one.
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
    // The type converters the DAO needs are keyed by the DAO class, so Room can check that they
    // were supplied.
    _typeConvertersMap.put(WorkLogDao.class, WorkLogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations below returns an empty list as
    // well.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>(Arrays.asList(new Migration[0]));
  }

  @Override
  public WorkLogDao workDao() {
    // Double-checked locking: the lock is taken only until the first DAO exists, and the second
    // null check stops two threads from each building one.
    if (_workLogDao != null) {
      return _workLogDao;
    } else {
      synchronized (this) {
        if (_workLogDao == null) {
          _workLogDao = new WorkLogDaoImpl(this);
        }
        return _workLogDao;
      }
    }
  }
}
