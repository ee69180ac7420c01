/*
 * Runs the weather_des query against the RoomDatabase passed in. It maps each cursor row by column
 * name into an InfoItem and returns them in id order. The cursor and the pooled statement are
 * released whether the mapping succeeds or throws.
 */
package app.baike.ui.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.baike.ui.model.InfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaikeDao_Impl implements BaikeDao {
  private final RoomDatabase __db;

  public BaikeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<InfoItem> getAll() {
    final String _sql = "SELECT * FROM weather_des ORDER BY id";
    // The statement takes zero bind arguments and comes from Room's pool, which is why it is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the call is made inside a suspending transaction, where a blocking query could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is sized to the row count up front. An empty table gives an empty list, not null.
      final List<InfoItem> _result = new ArrayList<InfoItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A null title or summary makes InfoItem's non-null String parameters throw
        // NullPointerException.
        _result.add(new InfoItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfSummary), _cursor.getInt(_cursorIndexOfType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
