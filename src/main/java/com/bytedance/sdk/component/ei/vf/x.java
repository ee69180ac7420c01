package com.bytedance.sdk.component.ei.vf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.event.api.RequestConfig;

/** The event log's database config: its table names and the database they live in. */
public interface x extends RequestConfig.DbHelper {
    String cy();

    String qv();

    String s();

    SQLiteDatabase vf(Context context);

    String vf();

    String m();

    String x();

    @Override
    default SQLiteDatabase getDatabase(Context context) {
        return vf(context);
    }
}
