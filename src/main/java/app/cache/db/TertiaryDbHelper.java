package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.util.TextDecoder;

/** The SQLite file of DataCacheManager's queue of events recorded under another SIM or maker. */
public class TertiaryDbHelper extends PrimaryDbHelper {

    public TertiaryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    protected String idColumn() {
        return TextDecoder.decode(new byte[]{}, 175);
    }

    @Override
    protected String payloadColumn() {
        return TextDecoder.decode(new byte[]{}, 24);
    }
}
