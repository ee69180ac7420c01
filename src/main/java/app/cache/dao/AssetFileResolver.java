/*
 * Stores and reads KvEntry rows through Room, mapping six fields (key, text, an int value, an
 * extra number and two timestamps) to statement parameters on the way in and to cursor columns on
 * the way out. The constructor builds three adapters once, holding the insert, delete and update
 * statements. The write methods run these adapters inside a transaction that commits only when the
 * adapter call returns normally. Reads acquire a pooled RoomSQLiteQuery, run it with no
 * cancellation signal, and always close the cursor and release the query afterwards. The upsert
 * methods wrap KvDao's own logic in one transaction, while the static bridges reach that logic
 * without opening one.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.text.crypto.StringDecoder;

import com.app.text.cipher.StringCipher;

import java.util.Collections;
import java.util.List;

public final class AssetFileResolver extends KvDao {
  /**
   * Shared by all adapters and queries, so every transaction and read in this class goes through
   * this one database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<KvEntry> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<KvEntry> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<KvEntry> updateAdapter;

  public AssetFileResolver(RoomDatabase database) {
    this.database = database;
    // Parameters 1 to 6 are bound in a fixed order: key, text, int value, extra number, created
    // time, updated time. The insert statement's placeholders are positional, so they must follow
    // that order.
    this.insertionAdapter = new EntityInsertionAdapter<KvEntry>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 8);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KvEntry entity) {
        // Absent strings are bound as NULL explicitly, because Android's bindString rejects a null
        // value.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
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
    };
    // Only the key is bound, so this statement receives nothing but the entry's key. handle
    // reports how many rows it changed.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<KvEntry>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 154);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KvEntry entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<KvEntry>(database) {
      @Override
      public String createQuery() {
        return StringCipher.decode(new byte[]{}, 75);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KvEntry entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getIntValue());
        statement.bindLong(4, entity.getExtraNumber());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
        // The key is bound a second time at position 7, after the six column values, so the
        // statement's last placeholder also receives the entry's key.
        if (entity.getKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKey());
        }
      }
    };
  }

  /**
   * Callers get the shared immutable empty list, so trying to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClasses() {
    return Collections.emptyList();
  }

  // Runs the superclass implementation of upsertAll on the given DAO.
  public static List callSuperUpsertAll(AssetFileResolver dao, List entries) {
    // Unlike this class's own upsertAll, no transaction is opened here, so whether one is active
    // is up to the caller.
    return dao.superUpsertAll(entries);
  }

  // Runs the superclass implementation of upsert on the given DAO.
  public static KvEntry callSuperUpsert(AssetFileResolver dao, KvEntry entry) {
    // Like callSuperUpsertAll, this skips the transaction that the upsert override opens.
    return dao.superUpsert(entry);
  }

  @Override
  public void insert(final KvEntry entry) {
    database.assertNotSuspendingTransaction();
    // If anything between beginTransaction and setTransactionSuccessful throws, endTransaction in
    // the finally block rolls the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final KvEntry entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(final KvEntry entry) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handle returns the number of rows the statement affected, which is 0 when nothing matched.
      // That count is passed through as the result.
      _total +=deletionAdapter.handle(entry);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    final String _sql = StringDecoder.decode(new byte[]{}, 23);
    final String _sql_1 = StringCipher.decode(new byte[]{}, 116);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, 0);
    database.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction, and the cursor is not copied.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // If the query yields no row, the count is reported as 0 instead of failing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KvEntry upsert(final KvEntry entry) {
    database.beginTransaction();
    try {
      // Whatever reads and writes KvDao.upsert performs share this one transaction, so they commit
      // together or are all undone if it throws.
      final KvEntry _result = super.upsert(entry);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<KvEntry> entries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entries go in one transaction. If the third of five entries fails, the first two are
      // rolled back as well.
      insertionAdapter.insert(entries);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<KvEntry> entries) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handleMultiple adds up the rows changed per entry. For example, three entries whose
      // statements change 1, 0 and 1 rows give a total of 2.
      _total +=updateAdapter.handleMultiple(entries);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public KvEntry findByKey(final String key) {
    final String _sql = StringCipher.decode(new byte[]{}, 49);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, 161), 1);
    // A null key is bound as SQL NULL rather than passed to bindString.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks any of the six columns.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decode(new byte[]{}, 172));
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 230));
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 91));
      final int _cursorIndexOfExtraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 158));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decode(new byte[]{}, 79));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decode(new byte[]{}, 250));
      final KvEntry _result;
      // Only the first row is used. When the query returns no rows, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpIntValue;
        // The numeric columns are read without the null check applied to key and text.
        _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        final long _tmpExtraNumber;
        _tmpExtraNumber = _cursor.getLong(_cursorIndexOfExtraNumber);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new KvEntry(_tmpKey,_tmpText,_tmpIntValue,_tmpExtraNumber,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KvEntry> upsertAll(final List<KvEntry> entries) {
    database.beginTransaction();
    try {
      // As in upsert, KvDao's list logic runs inside one transaction, so a failure on any entry
      // undoes the whole batch.
      final List<KvEntry> _result = super.upsertAll(entries);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Gives the static bridge access to KvDao's implementation, bypassing this class's transactional
   * override.
   */
  private List superUpsertAll(List entries) {
    return super.upsertAll(entries);
  }

  private KvEntry superUpsert(KvEntry entry) {
    return super.upsert(entry);
  }
}
