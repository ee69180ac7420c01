package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.text.crypto.codec.impl.StringDecoder;

/**
 * The SQLite file of DataCacheManager's offline queue (events kept for the next start's upload); the other two
 * queues extend it. Each one's table holds what DataCacheManager writes (an event's name and its JSON, two values a
 * row) under a row id, in the columns its reader of that queue looks up. DataCacheManager's own statements are
 * hidden (decoder calls), the table name with them.
 */
public class PrimaryDbHelper extends SQLiteOpenHelper {

    public PrimaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (\"" + idColumn() + "\" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, \"" + payloadColumn() + "\" TEXT)");
    }

    /** The column names that DataCacheManager reads this queue's rows by. */
    protected String idColumn() {
        return StringDecoder.decode(new byte[]{}, 113);
    }

    protected String payloadColumn() {
        return StringDecoder.decode(new byte[]{}, 135);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
