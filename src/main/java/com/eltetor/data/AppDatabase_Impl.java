/*
 * Implements the Room database for AppDatabase: it builds the SQLite open helper whose delegate
 * creates, drops and validates one table, sets up the invalidation tracker, and hands out one
 * lazily created WeatherDaoImpl. Room passes a DatabaseConfiguration to createOpenHelper, and the
 * returned helper then drives createAllTables, onCreate, onOpen and onValidateSchema through the
 * RoomOpenHelper delegate. Every SQL statement, table name and column name comes at runtime from
 * StringDecoder.decode or TextDecoder.decode rather than being written inline. clearAllTables and
 * kvDao both work through this database's open helper, and kvDao caches its DAO in a volatile
 * field.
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

import com.common.text.codec.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ipinfo.cache.WeatherDao;
import app.ipinfo.cache.WeatherDaoImpl;
import app.text.crypto.codec.strings.TextDecoder;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so the unlocked read in kvDao sees an instance fully published by the
   * write inside the synchronized block.
   */
  private volatile WeatherDao _kvDao;

  @Override
  public void clearAllTables() {
    // Clearing needs a write transaction, so it is rejected on the main thread before the writable
    // database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The statement runs inside the Room transaction; marking it successful lets the later
      // endTransaction commit rather than roll back.
      _db.execSQL(StringDecoder.decode(new byte[]{}, 180));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // Failure path uses its own set of cleanup statements before rethrowing.
      super.endTransaction();
      // On failure the transaction is ended, rolling back. The cursor is closed at once, so the
      // query runs only for its effect, and the follow-up statement runs only when no outer
      // transaction is still open. The original error is then rethrown.
      _db.query(TextDecoder.decode(new byte[]{}, 110)).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(new byte[]{}, 134));
      }
      throw e;
    }
    // Reached only on success, because the catch always rethrows, so endTransaction commits here
    // and is never called twice. The same close-at-once query and conditional statement follow.
    super.endTransaction();
    _db.query(StringDecoder.decode(new byte[]{}, 76)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decode(new byte[]{}, 153));
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are tracked; the tracker watches only the
    // table named by the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TextDecoder.decode(new byte[]{}, 167));
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version RoomOpenHelper compares with the stored one to choose
    // create, migrate or destructive recreate; the two trailing strings are the identity hashes it
    // checks.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Three statements run in this order when the database file is first created.
        db.execSQL(TextDecoder.decode(new byte[]{}, 69));
        db.execSQL(StringDecoder.decode(new byte[]{}, 90));
        db.execSQL(StringDecoder.decode(new byte[]{}, 229));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(TextDecoder.decode(new byte[]{}, 11));
        // mCallbacks is null when no callbacks were registered; otherwise each one is told of the
        // destructive migration after the drop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker is initialized on it and before
        // user callbacks see it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected schema of six columns. The fourth argument is the primary-key position, so only
        // the first column, at position 1, is the key; the third argument marks every column but
        // the second as not null.
        final HashMap<String, TableInfo.Column> _columnsKvTable = new HashMap<String, TableInfo.Column>(6);
        _columnsKvTable.put(StringDecoder.decode(new byte[]{}, 38), new TableInfo.Column(TextDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 149), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvTable.put(StringDecoder.decode(new byte[]{}, 68), new TableInfo.Column(TextDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 107), false, 0, TextDecoder.decode(new byte[]{}, 161), TableInfo.CREATED_FROM_ENTITY));
        _columnsKvTable.put(TextDecoder.decode(new byte[]{}, 157), new TableInfo.Column(TextDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 31), true, 0, StringDecoder.decode(new byte[]{}, 129), TableInfo.CREATED_FROM_ENTITY));
        _columnsKvTable.put(StringDecoder.decode(new byte[]{}, 116), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 250), true, 0, StringDecoder.decode(new byte[]{}, 106), TableInfo.CREATED_FROM_ENTITY));
        _columnsKvTable.put(StringDecoder.decode(new byte[]{}, 205), new TableInfo.Column(TextDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 192), true, 0, TextDecoder.decode(new byte[]{}, 203), TableInfo.CREATED_FROM_ENTITY));
        _columnsKvTable.put(StringDecoder.decode(new byte[]{}, 125), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 44), TextDecoder.decode(new byte[]{}, 221), true, 0, StringDecoder.decode(new byte[]{}, 2), TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKvTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKvTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKvTable = new TableInfo(TextDecoder.decode(new byte[]{}, 211), _columnsKvTable, _foreignKeysKvTable, _indicesKvTable);
        final TableInfo _existingKvTable = TableInfo.read(db, TextDecoder.decode(new byte[]{}, 75));
        // On a mismatch validation fails, with a message joining the expected and found table
        // descriptions, and Room will not open the database.
        if (!_infoKvTable.equals(_existingKvTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{}, 133) + _infoKvTable + StringDecoder.decode(new byte[]{}, 153) + _existingKvTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, TextDecoder.decode(new byte[]{}, 229), TextDecoder.decode(new byte[]{}, 167));
    // The helper uses the context and name from the configuration and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters WeatherDaoImpl reports it needs, keyed by the DAO interface.
    _typeConvertersMap.put(WeatherDao.class, WeatherDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WeatherDao kvDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside it ensures only
    // one WeatherDaoImpl is created even when threads race.
    if (_kvDao != null) {
      return _kvDao;
    } else {
      synchronized(this) {
        if(_kvDao == null) {
          _kvDao = new WeatherDaoImpl(this);
        }
        return _kvDao;
      }
    }
  }
}
