package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The SQLite file of DataCacheManager's queue of events recorded under another SIM or maker. */
public class TertiaryDbHelper extends PrimaryDbHelper {

    public TertiaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
