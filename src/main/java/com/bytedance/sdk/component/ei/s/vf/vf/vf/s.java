/*
 * Provides the database configuration object for the reporting storage. One shared instance lazily
 * opens a single writable database through the helper vf, passing itself so the helper can read
 * the table names that these string methods return. Two methods return null.
 */
package com.bytedance.sdk.component.ei.s.vf.vf.vf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.ei.vf.x;

import app.text.crypto.strings.codec.StringDecoder;

public class s implements x {

    /**
     * Shared instance; vf(Context) caches its database on this object, so all callers that use it
     * share one connection.
     */
    public static final s vf = new s();
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully published
     * database reference.
     */
    private volatile SQLiteDatabase s;

    @Override
    public String cy() {
        return StringDecoder.decode(new byte[]{}, 205);
    }

    @Override
    public String qv() {
        return StringDecoder.decode(new byte[]{}, 164);
    }

    @Override
    public String s() {
        return StringDecoder.decode(new byte[]{}, 141);
    }

    @Override
    public SQLiteDatabase vf(Context context) {
        // Double-checked locking: the outer check skips the lock once the database is open, and
        // the inner check stops two threads that both saw null from each opening the helper.
        if (s == null) {
            synchronized (this) {
                if (s == null) {
                    s = new vf(context, this).getWritableDatabase();
                }
            }
        }
        return s;
    }

    @Override
    public String vf() {
        return StringDecoder.decode(new byte[]{}, 41);
    }

    @Override
    public String m() {
        return null;
    }

    @Override
    public String x() {
        return null;
    }
}
