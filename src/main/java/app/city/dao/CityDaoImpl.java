/*
 * Reads all cities from the Room database into a list of City objects. getAllCities acquires a
 * pooled statement and runs it against the database given to the constructor. It then maps each
 * cursor row, column by column, into a City. Finally it closes the cursor and returns the
 * statement to its pool.
 */
package app.city.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.shared.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.util.text.codec.TextDecoder;
import app.city.data.City;

public final class CityDaoImpl implements CityDao {

    public final RoomDatabase __db;

    public CityDaoImpl(RoomDatabase database) {
        this.__db = database;
    }

    /**
     * No type converters are needed because every mapped column is read directly as a long or a
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<City> getAllCities() {
        TextDecoder.decode(new byte[]{}, 98);
        final String _sql = StringDecoder.decode(new byte[]{}, 188);
        // The query has no placeholders, so the statement is acquired with zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from inside a suspending transaction, where a blocking query is not
        // allowed.
        this.__db.assertNotSuspendingTransaction();
        // The cursor is used as returned, without copying, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop; a missing column throws here
            // instead of failing on each row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 53));
            final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 32));
            final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 39));
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 15));
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 122));
            final int _cursorIndexOfParentCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 59));
            // Presized to the row count; an empty result gives an empty list, never null.
            final List<City> _result = new ArrayList<City>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final City _item;
                final long _tmpId;
                // The id is read as a primitive long with no null check, unlike the text columns
                // below.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProvinceCode;
                // Each text column is checked for NULL first, so a database NULL reaches the City
                // as a Java null.
                if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
                    _tmpProvinceCode = null;
                } else {
                    _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
                }
                final String _tmpProvinceName;
                if (_cursor.isNull(_cursorIndexOfProvinceName)) {
                    _tmpProvinceName = null;
                } else {
                    _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
                }
                final String _tmpCityCode;
                if (_cursor.isNull(_cursorIndexOfCityCode)) {
                    _tmpCityCode = null;
                } else {
                    _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final String _tmpParentCityCode;
                if (_cursor.isNull(_cursorIndexOfParentCityCode)) {
                    _tmpParentCityCode = null;
                } else {
                    _tmpParentCityCode = _cursor.getString(_cursorIndexOfParentCityCode);
                }
                // Argument order follows City's constructor: id, province code and name, city code
                // and name, then parent city code.
                _item = new City(_tmpId, _tmpProvinceCode, _tmpProvinceName, _tmpCityCode, _tmpCityName, _tmpParentCityCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
