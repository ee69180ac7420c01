/*
 * Implements CacheBackend by keeping cache entries as rows that are read and written only through
 * ProviderHelper's query, insert, update and delete calls against the app context. put caps how
 * many rows an event action holds and then inserts a new row. get and getExcluding both read
 * through queryCursor, which picks a selection and sort order from the query's sort type and
 * global flag, and each returns the first row of that cursor that passes its own filter. The other
 * methods delete or update rows by event action, query name, or event action plus a second key.
 * Each table, column and selection string comes from a decoder call rather than a literal.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.multipro.provider.ProviderHelper;
import com.strings.codec.text.TextDecoder;

import java.util.List;

import app.text.crypto.codec.strings.StringDecoder;

public class SqlPageStore implements CacheBackend {

    /**
     * Writes 0 into a single column of the rows that the decoded selection matches for this event
     * action, so the rows stay in place and are not deleted.
     */
    @Override
    public void disable(String eventAction) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, 138), 0);
        ProviderHelper.update(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 168),
                values, TextDecoder.decodeText(new byte[]{}, 251), new String[]{eventAction});
    }

    @Override
    public void put(String eventAction, CacheStore.CacheResult payload, boolean flag, long ttlMillis, CacheStore.CacheQuery query) {
        // A limit of zero or less makes put do nothing: no row is trimmed and no row is inserted.
        if (query.getMaxCount() <= 0) {
            return;
        }

        // Fetches this event action's rows in the decoded sort order, so the first row in that
        // order is the one removed below.
        Cursor cursor = ProviderHelper.query(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 205), null,
                TextDecoder.decodeText(new byte[]{}, 10), new String[]{eventAction}, null, null,
                StringDecoder.decode(new byte[]{}, 213));

        // Once the limit is reached, drop the first stored row before inserting a new one
        if (cursor != null) {
            // The early return guarantees a limit of at least 1, so reaching this branch means the
            // cursor has at least one row and moveToFirst lands on one. Only one row is deleted
            // per call. With a limit of 3 and 3 stored rows, 3 rows remain after the insert. With
            // 5 stored rows, 5 remain.
            if (query.getMaxCount() > 0 && cursor.getCount() >= query.getMaxCount()) {
                cursor.moveToFirst();
                // This value and the event action are the delete's two selection arguments, which
                // pick out the row to drop.
                String oldest = cursor.getString(cursor.getColumnIndex(TextDecoder.decodeText(new byte[]{}, 103)));

                ProviderHelper.delete(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 177),
                        StringDecoder.decode(new byte[]{}, 148), new String[]{eventAction, oldest});
            }
            // The cursor is closed whether or not a row was removed.
            cursor.close();
        }

        // Builds the new row from the payload's fields, the query's name, the flag stored as 1 or
        // 0, and the TTL. The insert also runs when the query above returned a null cursor.
        ContentValues values = new ContentValues();
        values.put(TextDecoder.decodeText(new byte[]{}, 43), eventAction);

        values.put(TextDecoder.decodeText(new byte[]{}, 146), payload.content);
        values.put(TextDecoder.decodeText(new byte[]{}, 217), Long.valueOf(payload.createdAt));

        values.put(TextDecoder.decodeText(new byte[]{}, 206), payload.key);
        values.put(StringDecoder.decode(new byte[]{}, 167), Integer.valueOf(payload.status));
        values.put(TextDecoder.decodeText(new byte[]{}, 33), Long.valueOf(payload.expiresAt));
        values.put(StringDecoder.decode(new byte[]{}, 175), query.getName());
        values.put(StringDecoder.decode(new byte[]{}, 181), Integer.valueOf(flag ? 1 : 0));
        values.put(StringDecoder.decode(new byte[]{}, 211), Long.valueOf(ttlMillis));
        ProviderHelper.insert(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 182), values);
    }

    /**
     * Walks the cursor from queryCursor in its order and returns the first row whose create time
     * is at or after currentTs. For example, with currentTs 1000 and rows created at 900 and then
     * 1200, the 1200 row is returned. Returns null when the cursor is null or no row qualifies.
     */
    @Override
    public CacheStore.CacheResult get(String eventAction, CacheStore.CacheQuery query, long currentTs) {
        Cursor cursor = queryCursor(query, eventAction);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String content = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 47)));
                    long createTime = cursor.getLong(cursor.getColumnIndex(TextDecoder.decodeText(new byte[]{}, 60)));
                    long expireTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 240)));

                    // A non-positive threshold accepts any row
                    if (currentTs <= 0L || createTime >= currentTs) {
                        String extra = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 32)));
                        return new CacheStore.CacheResult(content, createTime, expireTime, extra);
                    }
                }
            } finally {
                // The finally block closes the cursor on both the early return and the
                // fall-through.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Runs the same scan as get but filters on a tag column instead of time, and currentTs is not
     * used.
     */
    @Override
    public CacheStore.CacheResult getExcluding(String eventAction, CacheStore.CacheQuery query, long currentTs, List<String> blacklist) {
        Cursor cursor = queryCursor(query, eventAction);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String tag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 53)));
                    // A row passes if it has no tag, if no blacklist was given, or if its tag is
                    // not in the blacklist. For example, with blacklist ["a"] and rows tagged "a"
                    // and then untagged, the untagged row is returned.
                    if (tag == null || blacklist == null || !blacklist.contains(tag)) {
                        String content = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 7)));
                        long createTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 11)));
                        long expireTime = cursor.getLong(cursor.getColumnIndex(TextDecoder.decodeText(new byte[]{}, 54)));
                        // The tag becomes the result's fourth field, where get fills that field
                        // from a separately read column.
                        return new CacheStore.CacheResult(content, createTime, expireTime, tag);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes the rows matched by a selection whose only argument is the event action, with no
     * time or count condition.
     */
    @Override
    public void remove(String eventAction) {
        ProviderHelper.delete(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 155),
                StringDecoder.decode(new byte[]{}, 194), new String[]{eventAction});
    }

    /**
     * Deletes rows by the query's name, which is the same value put stores with each row. The
     * event action is not passed.
     */
    @Override
    public void clear(CacheStore.CacheQuery query) {
        ProviderHelper.delete(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 132),
                StringDecoder.decode(new byte[]{}, 207), new String[]{query.getName()});
    }

    @Override
    public void removeMatching(String eventAction, CacheStore.CacheQuery query) {
        // The time is read before the branch, but only the non-global delete uses it, as a string
        // argument after the event action.
        long currentTimeMillis = System.currentTimeMillis();
        // A global query deletes with an empty argument array, so its selection takes no event
        // action.
        if (query.isGlobal()) {
            ProviderHelper.delete(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 222),
                    StringDecoder.decode(new byte[]{}, 76), new String[0]);
            return;
        }
        ProviderHelper.delete(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 170),
                StringDecoder.decode(new byte[]{}, 220), new String[]{eventAction, String.valueOf(currentTimeMillis)});
    }

    /**
     * Deletes rows matched by the event action and the caller's timestamp string, which is passed
     * unchanged as the second selection argument.
     */
    @Override
    public void removeByKey(String eventAction, String timestamp) {
        ProviderHelper.delete(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 78),
                TextDecoder.decodeText(new byte[]{}, 2), new String[]{eventAction, timestamp});
    }

    @Override
    public void setEnabledByKey(String eventAction, String timestamp, boolean newVal) {
        ContentValues values = new ContentValues();
        // Stores newVal as a boolean, whereas disable writes the integer 0.
        values.put(StringDecoder.decode(new byte[]{}, 245), newVal);
        ProviderHelper.update(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 148), values,
                TextDecoder.decodeText(new byte[]{}, 194), new String[]{eventAction, timestamp});
    }

    /**
     * Chooses one of six query shapes from the sort type and the global flag. Every branch except
     * the global default passes the current time as its first selection argument and the event
     * action as its second. The global created-at and hits branches add a third decoded argument.
     * The default branches pass no sort order, so get and getExcluding see rows in whatever order
     * the provider returns. The result may be null, and both callers check for that.
     */
    private Cursor queryCursor(CacheStore.CacheQuery query, String eventAction) {
        Cursor query1;
        long currentTimeMillis = System.currentTimeMillis();
        switch (query.getSortType()) {
            case BY_CREATED_AT:
                if (query.isGlobal()) {
                    query1 = ProviderHelper.query(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 180), null,
                            TextDecoder.decodeText(new byte[]{}, 136),
                            new String[]{String.valueOf(currentTimeMillis), eventAction,
                                    TextDecoder.decodeText(new byte[]{}, 74)},
                            null, null,
                            TextDecoder.decodeText(new byte[]{}, 125));
                } else {
                    query1 = ProviderHelper.query(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 68), null,
                            StringDecoder.decode(new byte[]{}, 251),
                            new String[]{String.valueOf(currentTimeMillis), eventAction},
                            null, null,
                            StringDecoder.decode(new byte[]{}, 65));
                }
                return query1;
            case BY_HITS:
                if (query.isGlobal()) {
                    query1 = ProviderHelper.query(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 180), null,
                            TextDecoder.decodeText(new byte[]{}, 245),
                            new String[]{String.valueOf(currentTimeMillis), eventAction,
                                    TextDecoder.decodeText(new byte[]{}, 168)},
                            null, null,
                            StringDecoder.decode(new byte[]{}, 184));
                } else {
                    query1 = ProviderHelper.query(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 28), null,
                            TextDecoder.decodeText(new byte[]{}, 107),
                            new String[]{String.valueOf(currentTimeMillis), eventAction},
                            null, null,
                            StringDecoder.decode(new byte[]{}, 29));
                }
                return query1;
            default:
                if (query.isGlobal()) {
                    query1 = ProviderHelper.query(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 165), null,
                            StringDecoder.decode(new byte[]{}, 107), new String[0], null, null, null);
                } else {
                    query1 = ProviderHelper.query(AppContext.getContext(), TextDecoder.decodeText(new byte[]{}, 237), null,
                            StringDecoder.decode(new byte[]{}, 144),
                            new String[]{String.valueOf(currentTimeMillis), eventAction},
                            null, null, null);
                }
                return query1;
        }
    }
}
