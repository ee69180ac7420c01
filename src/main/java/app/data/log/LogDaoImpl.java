/*
 * Implements LogDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * deletion adapter that bind a LogEntry's fields to prepared statements. insert and delete each
 * run their adapter inside a transaction. getAll wraps a pooled query in a Callable that LiveData
 * runs to read the rows back into LogEntry objects.
 */
package app.data.log;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.security.text.codec.internal.TextDecoder;

public final class LogDaoImpl implements LogDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LogEntry> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LogEntry> deletionAdapter;

  public LogDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Binds parameters in the order id, tag, message, timestamp. These positions must match the
    // placeholders in the statement returned by createQuery.
    this.insertionAdapter = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        return TextDecoder.decode(new byte[]{}, 27);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LogEntry entity) {
        statement.bindLong(1, entity.getId());
        // A null tag or message is bound with bindNull, and getAll reads it back as null.
        if (entity.getTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTag());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        statement.bindLong(4, entity.getTimestamp());
      }
    };
    // Deletion identifies the row by id alone, bound at position 1.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 221);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LogEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * An empty list means this DAO needs no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public static RoomDatabase getDatabase(LogDaoImpl dao) {
    return dao.database;
  }

  @Override
  public int delete(LogEntry data) {
    int __result = 0;
    // This is Room's check that the blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows affected and adds it to __result, so 0 means no row had
      // that id.
      __result += deletionAdapter.handle(data);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful ran. If handle throws,
      // that call is skipped and the transaction rolls back.
      database.endTransaction();
    }
  }

  @Override
  public long insert(LogEntry data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the rowid that SQLite assigns to the new row.
      final long _result = insertionAdapter.insertAndReturnId(data);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<LogEntry>> getAll() {
    StringDecoder.decode(new byte[]{}, 36);
    // Acquires a pooled query with zero bind arguments. It lives as long as the Callable and goes
    // back to the pool in finalize.
    final RoomSQLiteQuery _statementArg0 = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, 139), 0);
    return database.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<List<LogEntry>>() {
      @Override
      public void finalize() {
        _statementArg0.release();
      }

      @Override
      public List<LogEntry> call() throws Exception {
        // Runs each time the LiveData recomputes. The final null argument means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(database, _statementArg0, false, null);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws instead
          // of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 238));
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 97));
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 76));
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 160));
          // Presizing with getCount gives one slot per returned row.
          final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTag;
            // These null checks mirror the insert binding, so a NULL tag or message becomes a null
            // field.
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpCreatedAt;
            // The timestamp column is read as a long and passed as the fourth constructor
            // argument.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new LogEntry(_tmpId,_tmpTag,_tmpMessage,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or a read throws.
          _cursor.close();
        }
      }
    });
  }
}
