package com.bytedance.sdk.component.event.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.session.ProviderHolder;

/**
 * What a host of the event-log pipeline gives it: app id, context, dispatch settings, the storage
 * limits of each cache, table names and codecs.
 */
public interface RequestConfig {
    String getAppId();

    Context getContext();

    String getType();

    String getMode();

    String getLogTag();

    String getReportInfo();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean shouldCheckNetwork();

    DispatchConfig getDispatchConfig();

    CacheInfo getCacheInfo();

    void setCacheInfo(CacheInfo cacheInfo);

    RequestListener getCallback();

    CacheConfig getCrypto();

    DataEncoder getDataEncoder();

    DbHelper getDbHelper();

    TableConfig getTableConfig();

    Settings getSettings();

    FrequencyLimit getDefaultLimit();

    FrequencyLimit getDbLimit();

    FrequencyLimit getDiskLimit();

    FrequencyLimit getFileLimit();

    FrequencyLimit getLegacyLimit();

    interface DataEncoder {
        String encode(String data);
    }

    interface DbHelper {
        SQLiteDatabase getDatabase(Context context);
    }

    /** The event tables, by priority. */
    interface TableConfig {
        String getNormalTableName();

        String getLowTableName();

        /** The table of high-priority events. */
        String getHighTableName();

        /** The table the older SDK versions stored events in. */
        String getLegacyTableName();
    }

    interface Settings {
        ProviderHolder getProviderHolder();
    }
}
