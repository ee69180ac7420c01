package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The SQLite file of DataCacheManager's event queue (events waiting for the next upload). */
public class SecondaryDbHelper extends PrimaryDbHelper {

    public SecondaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
