/*
 * Implements the abstract weather DAO for KeyValueEntity rows by building three statement adapters
 * against the supplied Room database: one insertion adapter and two of the delete-or-update kind.
 * Each adapter maps entity getters onto numbered SQL parameters, turning null strings into SQL
 * NULL, and takes its SQL text from a decoder call. No type converters are reported.
 */
package app.ipinfo.cache;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.codec.TextDecoder;

import com.codec.strings.runtime.StringDecoder;

import java.util.Collections;
import java.util.List;

public final class WeatherDaoImpl extends WeatherDao {

    /**
     * Each adapter gets its SQL from createQuery and fills that statement's parameters in bind, so
     * the slot numbers in bind must match the placeholders in that SQL.
     */
    public WeatherDaoImpl(RoomDatabase database) {
        new EntityInsertionAdapter<KeyValueEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValueEntity entity) {
                // The null check sends a missing key to bindNull instead of passing null to
                // bindString; numeric getters need no such check and go straight to bindLong.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getTextValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTextValue());
                }
                // Slots 3 to 6 take the numeric fields in a fixed order, so a row with intValue1 5
                // and createdAt 1000 puts 5 in slot 3 and 1000 in slot 5.
                statement.bindLong(3, entity.getIntValue1());
                statement.bindLong(4, entity.getLongValue2());
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getUpdatedAt());
            }

            @Override
            public String createQuery() {
                return TextDecoder.decode(new byte[]{}, 43);
            }
        };
        new EntityDeletionOrUpdateAdapter<KeyValueEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValueEntity entity) {
                // Only the key is bound, at slot 1, so this adapter's statement takes the key as
                // its single parameter.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
            }

            @Override
            public String createQuery() {
                return StringDecoder.decode(new byte[]{},
                        159);
            }
        };
        // Slots 1 to 6 repeat the insertion binding, and the key is bound a second time after
        // them, so this statement takes seven parameters in all.
        new EntityDeletionOrUpdateAdapter<KeyValueEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValueEntity entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getTextValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTextValue());
                }
                statement.bindLong(3, entity.getIntValue1());
                statement.bindLong(4, entity.getLongValue2());
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getUpdatedAt());
                // 第 7 个参数为 WHERE 条件中的主键
                if (entity.getKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getKey());
                }
            }

            @Override
            public String createQuery() {
                return StringDecoder.decode(new byte[]{}, 1);
            }
        };
    }

    /**
     * Returns an empty list because every value bound above is a String or a number, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
