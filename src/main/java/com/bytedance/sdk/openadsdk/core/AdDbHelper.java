package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class AdDbHelper {
    private Object databaseWrapper;

    public static com.bytedance.sdk.openadsdk.core.AdDbHelper get(Context p0) {
        return null;
    }

    public Object getDatabaseWrapper() {
        return databaseWrapper;
    }

    public void getDb() {
    }

    public static com.bytedance.sdk.openadsdk.core.AdDbHelper getInstance(Context p0) {
        return null;
    }
}
