/*
 * Creates the event queue's table with PrimaryDbHelper's schema but its own names for the id and
 * payload columns. PrimaryDbHelper's onCreate reads those names through these two overrides when
 * it creates the table.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.util.TextDecoder;

/** The SQLite file of DataCacheManager's event queue (events waiting for the next upload). */
public class SecondaryDbHelper extends PrimaryDbHelper {

    public SecondaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    protected String idColumn() {
        return TextDecoder.decode(new byte[]{}, 99);
    }

    @Override
    protected String payloadColumn() {
        return StringDecoder.decode(new byte[]{}, 246);
    }
}
