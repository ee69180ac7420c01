/*
 * Holds the cache settings for one ad position (strategy number, size, lifetime in seconds and an
 * on/off switch) and moves them between database rows, ad templates and ContentValues. Rows read
 * by fromCursorList, or values built by fromTemplate, can be saved through toContentValues.
 * getByPosId looks up the stored row for a position on a worker thread and falls back to one
 * shared default instance when the database or the row is missing. Because equals is not
 * overridden, isDefault is true only for that shared fallback object.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import protect.strings.runtime.codec.impl.StringDecrypter;

public class CacheConfig implements Storable {

    /**
     * Reads every remaining row from the cursor's current position and does not close the cursor.
     * A row that throws while being read is logged and skipped, so the list can be shorter than
     * the row count. A null cursor gives null, and a cursor with no rows left gives an empty list.
     */
    public static synchronized List<CacheConfig> fromCursorList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<CacheConfig> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                list.add(fromCursor(cursor));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        return list;
    }

    /**
     * Builds one config from the cursor's current row, looking up each field by column name; any
     * exception thrown here is caught by fromCursorList, which skips the row.
     */
    private static synchronized CacheConfig fromCursor(Cursor cursor) {
        byte[] bs = new byte[9];
        boolean enabled = false;
        bs[0] = 56;
        bs[1] = 74;
        bs[2] = 47;
        bs[3] = 117;
        bs[4] = 113;
        bs[5] = 115;
        bs[6] = 89;
        bs[7] = 61;
        bs[8] = 10;
        String posId = cursor.getString(cursor.getColumnIndex(StringDecrypter.decrypt(bs, 116)));
        int strategy = cursor.getInt(cursor.getColumnIndex(StringDecrypter.decrypt(new byte[]{}, 95)));
        int size = cursor.getInt(cursor.getColumnIndex(StringDecrypter.decrypt(new byte[]{}, 100)));
        long second = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 230)));
        // The switch is stored as an integer, and only exactly 1 counts as enabled, matching the
        // 1/0 that toContentValues writes.
        if (cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 6))) == 1) {
            enabled = true;
        }
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.posId = posId;
        cacheConfig.cacheStrategy = strategy;
        cacheConfig.cacheSize = size;
        cacheConfig.cacheSecond = second;
        cacheConfig.enable = enabled;
        return cacheConfig;
    }

    /**
     * Copies the cache settings carried in the ad's base info; the position id comes from the
     * template itself and is stored in decimal form.
     */
    public static CacheConfig fromTemplate(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return null;
        }
        long posId = adTemplate.posId;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        CacheConfig cacheConfig = new CacheConfig(posId);
        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        cacheConfig.cacheStrategy = adBaseInfo.adCacheStrategy;
        cacheConfig.cacheSecond = adBaseInfo.adCacheSecond;
        cacheConfig.cacheSize = adBaseInfo.adCacheSize;
        // A switch value of 1 means enabled; any other value means disabled.
        cacheConfig.enable = adBaseInfo.adCacheSwitch == 1;
        return cacheConfig;
    }

    /**
     * Lazily created shared fallback, built with the no-argument constructor, so its posId stays
     * null and the field defaults apply.
     */
    private static volatile CacheConfig instance;

    @NonNull
    private static CacheConfig getDefault() {
        // Double-checked locking on the volatile field creates one instance even when several
        // threads call this at once.
        if (instance == null) {
            synchronized (CacheConfig.class) {
                if (instance == null) {
                    instance = new CacheConfig();
                }
            }
        }
        return instance;
    }

    @NonNull
    @WorkerThread
    public static CacheConfig getByPosId(long posId) {
        CacheConfig cacheConfig;
        // Positions are keyed by their decimal string, so 12345 is looked up as "12345". If the
        // database singleton is null, no query runs and the default is returned.
        if (CacheDatabase.getInstance() != null && (cacheConfig = CacheDatabase.getInstance().findByKey(String.valueOf(posId))) != null) {
            return cacheConfig;
        }
        return getDefault();
    }

    public final boolean isDefault() {
        return equals(getDefault());
    }

    @Nullable
    private String posId;
    /**
     * These defaults are what the shared fallback reports: strategy 0, one cached ad, 1800 seconds
     * (30 minutes) and caching switched off.
     */
    private int cacheStrategy = 0;
    private int cacheSize = 1;
    private long cacheSecond = 1800;
    private boolean enable = false;

    private CacheConfig() {

    }

    private CacheConfig(long posId) {
        this.posId = String.valueOf(posId);
    }

    public final boolean isEnable() {
        return enable;
    }

    public final String getPosId() {
        return posId;
    }

    public final int getCacheStrategy() {
        return cacheStrategy;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final long getCacheSecond() {
        return cacheSecond;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 12), posId);
        contentValues.put(StringDecoder.decode(new byte[]{}, 101), Integer.valueOf(cacheStrategy));
        contentValues.put(StringDecoder.decode(new byte[]{}, 127), Integer.valueOf(cacheSize));
        contentValues.put(StringDecoder.decode(new byte[]{}, 249), Long.valueOf(cacheSecond));
        // Booleans are saved as 1 or 0 so that fromCursor's equals-1 check reads them back
        // unchanged.
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 25), Integer.valueOf(enable ? 1 : 0));
        return contentValues;
    }
}
