/*
 * Persists StoreEntry records through ProviderHelper. The Context and RequestConfig kept from
 * construction go to every insert, update, delete and query call. insert and update turn an entry
 * into a ContentValues row: the enabled flag is stored as 1 or 0, the JSON data is stored as text
 * run through StringCodec.encode, and a flag of 1 marks that encoding. queryAll reverses this by
 * reading each row, decoding the data when the flag is above zero, and rebuilding StoreEntry
 * objects. Every table and column name is a string decoded at runtime by StringDecoder or
 * KeyedStringDecoder.
 */
package com.bytedance.sdk.component.ei.store.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.ei.database.provider.ProviderHelper;
import com.bytedance.sdk.component.utils.StringCodec;
import com.encoded.strings.runtime.StringDecoder;

import encrypted.text.runtime.decode.keyed.KeyedStringDecoder;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class DatabaseStore implements EntryStore {
    private Context context;
    private RequestConfig host;

    /**
     * Takes the Context from the config once, so a null requestConfig throws here; the config
     * itself is kept as host and passed on to every provider call.
     */
    public DatabaseStore(RequestConfig requestConfig) {
        this.context = requestConfig.getContext();
        this.host = requestConfig;
    }

    /**
     * The three static accessors each return a string decoded at runtime from an inline byte array
     * and an int argument.
     */
    public static String cacheTableName() {
        return StringDecoder.decode(new byte[]{}, 32);
    }

    public static String cacheKeyColumn() {
        return KeyedStringDecoder.decode(
                new byte[]{},
                191
        );
    }

    public static String cacheValueColumn() {
        return new StringBuilder(
                StringDecoder.decode(new byte[]{}, 69)
        ).toString();
    }

    @Override
    public void delete(StoreEntry entry) {
        // The entry's key is the only element of the argument array passed with the decoded clause
        // string, so entry and its key must be present.
        ProviderHelper.delete(
                this.context,
                KeyedStringDecoder.decode(new byte[]{},
                        26),
                StringDecoder.decode(new byte[]{}, 73),
                new String[]{
                        entry.getKey()
                },
                host
        );
    }

    @Override
    public void insert(StoreEntry entry) {
        // A fresh row is built on each call, and each put below pairs a decoded column name with
        // one field of the entry.
        ContentValues contentValues = new ContentValues();
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 176),
                entry.getKey()
        );
        contentValues.put(
                KeyedStringDecoder.decode(new byte[]{},
                        102
                ),
                entry.getName()
        );
        // Booleans are stored as integers, with true becoming 1 and false becoming 0; queryAll
        // reads any value above zero back as true.
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 215),
                Integer.valueOf(entry.isEnabled() ? 1 : 0)
        );
        contentValues.put(
                KeyedStringDecoder.decode(new byte[]{},
                        242
                ),
                Integer.valueOf(entry.getVersion())
        );
        // getData() must be non-null here because toString() is called on it; for example, data {}
        // is stored as StringCodec.encode of that two-character text.
        contentValues.put(
                KeyedStringDecoder.decode(new byte[]{}, 39), StringCodec.encode(entry.getData().toString()));
        // The stored data is always encoded
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 78),
                Integer.valueOf(1)
        );
        // The row is inserted as built, with no check for an existing row with the same key.
        ProviderHelper.insert(
                this.context,
                KeyedStringDecoder.decode(new byte[]{}, 206),
                contentValues,
                host
        );
    }

    @Override
    public void update(StoreEntry entry) {
        // The same six fields as insert are written, so an update rewrites the row's whole
        // content, including the encoded flag of 1.
        ContentValues contentValues = new ContentValues();
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 199),
                entry.getKey()
        );
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 240),
                entry.getName()
        );
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 206),
                Integer.valueOf(entry.isEnabled() ? 1 : 0)
        );
        contentValues.put(
                StringDecoder.decode(new byte[]{}, 237),
                Integer.valueOf(entry.getVersion())
        );
        contentValues.put(
                KeyedStringDecoder.decode(new byte[]{}, 231), StringCodec.encode(entry.getData().toString()));
        contentValues.put(KeyedStringDecoder.decode(new byte[]{}, 236),
                Integer.valueOf(1));
        // The rows to change are chosen by the decoded clause string, with the entry's key as its
        // single argument.
        ProviderHelper.update(
                this.context,
                StringDecoder.decode(new byte[]{}, 87),
                contentValues,
                StringDecoder.decode(new byte[]{}, 178),
                new String[]{
                        entry.getKey()
                },
                host
        );

    }

    @Override
    public List<StoreEntry> queryAll() {
        List<StoreEntry> linkedList = new LinkedList<>();
        // Every argument after the decoded name is null, so no filtering or ordering is passed
        // from here.
        Cursor query = ProviderHelper.query(
                this.context,
                KeyedStringDecoder.decode(new byte[]{}, 183), null, null, null, null, null, null, this.host);
        // A null cursor yields an empty list rather than an exception.
        if (query == null) {
            return linkedList;
        }
        try {
            while (query.moveToNext()) {
                // getColumnIndex returns -1 when a column is missing, and reading index -1 throws,
                // which ends the loop through the catch below.
                String key = query.getString(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{},
                                234)));
                String name = query.getString(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{},
                                198)));
                boolean enabled = query.getInt(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{},
                                107))) > 0;
                int version = query.getInt(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{},
                                171)));
                String data = query.getString(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{}, 245)));
                int encoded = query.getInt(query.getColumnIndex(
                        KeyedStringDecoder.decode(new byte[]{}, 130)));
                // Only rows whose flag is above zero are decoded; rows holding 0 keep their stored
                // text as it is. Both insert and update write 1.
                if (encoded > 0) {
                    data = StringCodec.decode(data);
                }
                JSONObject dataJson;
                // Text that is not a JSON object, null included, leaves dataJson null, but the
                // entry is still added to the list.
                try {
                    dataJson = new JSONObject(data);
                } catch (Exception e) {
                    dataJson = null;
                }

                StoreEntry storeEntry = new StoreEntry(key, name, enabled, version, dataJson, encoded);
                linkedList.add(storeEntry);
            }
        } catch (Throwable th) {
            // Keep the entries read before the failure
        } finally {
            // The cursor is closed on every path, including after a caught failure.
            query.close();
        }
        return linkedList;
    }
}
