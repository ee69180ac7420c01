package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hidden.strings.Placeholder;

/**
 * The SQLite file of DataCacheManager's offline queue (events kept for the next start's upload); the other two
 * queues extend it. Each one's table statement is hidden like the app's other SQL (a placeholder stands for it).
 */
public class PrimaryDbHelper extends SQLiteOpenHelper {

    public PrimaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Placeholder.of(getClass().getSimpleName() + ".createTable", 0));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
