/*
 * Represents one cached ad as a database row: its ad id, its position id, a server response
 * narrowed to that single ad, its ecpm, the scene as JSON, a creation time and an expiry time in
 * seconds. buildRecords splits a network result into one record per ad for saving through
 * toContentValues. fromCursorList reads rows back, and toResult rebuilds them into a single result
 * whose ads are flagged as coming from cache. The natural ordering puts higher ecpm first and,
 * when ecpm is equal, the larger creation time first; LocalCacheStrategy sorts by this ordering
 * before trimming to the requested count.
 */
package com.kwad.components.core.cache;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.runtime.codec.impl.StringDecrypter;

public final class CacheRecord implements Storable, Comparable {

    /**
     * All records built from one result share one expiry, which is the current time in seconds
     * plus the position's cache lifetime; for example, 1000 s now with an 1800 s lifetime gives
     * 2800. createTime, in contrast, is in milliseconds.
     */
    public static List<CacheRecord> buildRecords(CacheConfig cacheConfig, AdResultData adResultData) {
        List<CacheRecord> arrayList = new ArrayList<>();
        List<AdTemplate> proceedTemplateList = adResultData.getProceedTemplateList();
        final int size = proceedTemplateList.size();
        long currentTimeMillis = System.currentTimeMillis();
        final long expireTime = (currentTimeMillis / 1000) + cacheConfig.getCacheSecond();

        SceneImpl adScene = adResultData.getDefaultAdScene();
        Iterator<AdTemplate> listIterator = proceedTemplateList.listIterator();
        // order counts down from the list size, so with three ads built at time T the first gets
        // T+3, the second T+2 and the third T+1. When ecpm is equal, the first ad therefore sorts
        // first.
        int order = size;
        while (listIterator.hasNext()) {
            AdTemplate next = listIterator.next();
            long adId = AdTemplateHelper.getAdId(next);
            long posId = adResultData.getPosId();
            int ecpm = AdTemplateHelper.getEcpm(next);
            // Every record stores the same scene JSON, taken from the result's default scene.
            String json = adResultData.getDefaultAdScene().toJson().toString();
            // Each record keeps a response that holds only this one ad, so each record can be
            // restored on its own.
            AdResultData result = new AdResultData(adResultData, adScene, Collections.singletonList(next));
            arrayList.add(new CacheRecord(String.valueOf(adId), String.valueOf(posId), result.getResponseJson(), ecpm, json, currentTimeMillis + ((long) order), expireTime));
            order--;
        }
        return arrayList;
    }

    /**
     * Reads the current row by column name; exceptions thrown here are caught by fromCursorList,
     * which skips the row.
     */
    @SuppressLint("Range")
    private static synchronized CacheRecord fromCursor(@NonNull Cursor cursor) {
        String adId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 21)));
        String posId = cursor.getString(cursor.getColumnIndex(StringDecrypter.decrypt(new byte[]{}, 149)));
        String responseJson = cursor.getString(cursor.getColumnIndex(StringDecrypter.decrypt(new byte[]{}, 161)));
        int ecpm = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 173)));
        String sceneJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 18)));
        long createTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 225)));
        CacheRecord cacheRecord = new CacheRecord(adId, posId, responseJson, ecpm, sceneJson, createTime, cursor.getLong(cursor.getColumnIndex(StringDecrypter.decrypt(new byte[]{}, 67))));
        return cacheRecord;
    }

    private final String adId;
    private final String posId;
    private final String responseJson;
    private final int ecpm;
    private final String sceneJson;
    private final long createTime;
    private final long expireTime;

    private CacheRecord(String adId, String posId, String responseJson, int ecpm, String sceneJson, long createTime, long expireTime) {
        this.adId = adId;
        this.posId = posId;
        this.responseJson = responseJson;
        this.ecpm = ecpm;
        this.sceneJson = sceneJson;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    /**
     * Returns a negative value when this record should come first. For example, this ecpm 50
     * against another ecpm 30 gives 30 - 50 = -20, so this record sorts first. When ecpm is equal,
     * the record with the larger createTime comes first.
     */
    private int compareEcpm(CacheRecord cacheRecord) {
        if (cacheRecord.getEcpm() == getEcpm()) {
            return (int) (cacheRecord.getCreateTime() - getCreateTime());
        }
        return cacheRecord.getEcpm() - getEcpm();
    }

    /**
     * Reads every remaining row and skips, after logging, any row that throws. A null cursor gives
     * null, and a cursor with no rows left gives an empty list.
     */
    public static List<CacheRecord> fromCursorList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<CacheRecord> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                arrayList.add(fromCursor(cursor));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        return arrayList;
    }

    /**
     * Joins the records, in list order, into one result. Templates from every record that parses
     * are appended, and the scene comes from the first record that parses. The last record's parse
     * result, which is null if that record failed, is passed to the constructor with them. Null or
     * empty input returns null; if no record parses, the template list is empty.
     */
    public static AdResultData toResult(List<CacheRecord> records) {
        if (records != null && records.size() != 0) {
            List<AdTemplate> arrayList = new ArrayList<>();
            SceneImpl adScene = null;
            AdResultData adResultData = null;
            for (CacheRecord record : records) {
                adResultData = toAdResult(record);
                if (adResultData != null) {
                    if (adScene == null) {
                        adScene = adResultData.getDefaultAdScene();
                    }
                    arrayList.addAll(adResultData.getProceedTemplateList());
                }
            }
            AdResultData result = new AdResultData(adResultData, adScene, arrayList);
            // Labels the combined result with a fixed ad source.
            result.setAdSource(StringDecoder.decode(new byte[]{}, 248));
            return result;
        }
        return null;
    }

    private String getResponseJson() {
        return this.responseJson;
    }

    private int getEcpm() {
        return this.ecpm;
    }

    private long getCreateTime() {
        return this.createTime;
    }

    private String getSceneJson() {
        return this.sceneJson;
    }

    /**
     * The argument is cast without a check, so comparing with anything other than a CacheRecord
     * throws ClassCastException.
     */
    @Override
    public final int compareTo(Object obj) {
        return compareEcpm((CacheRecord) obj);
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final String getPosId() {
        return this.posId;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 40), this.adId);
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 155), this.posId);
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 103), this.responseJson);
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 227), Integer.valueOf(this.ecpm));
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 239), this.sceneJson);
        contentValues.put(StringDecrypter.decrypt(new byte[]{}, 5), Long.valueOf(this.createTime));
        contentValues.put(StringDecoder.decode(new byte[]{}, 226), Long.valueOf(this.expireTime));
        // One more column is written as SQL NULL.
        contentValues.put(StringDecoder.decode(new byte[]{}, 186), (String) null);
        return contentValues;
    }

    @Nullable
    private static AdResultData toAdResult(CacheRecord cacheRecord) {
        if (cacheRecord == null) {
            return null;
        }
        if (cacheRecord.getResponseJson() == null || cacheRecord.getSceneJson() == null) {
            LogManager.w(StringDecrypter.decrypt(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 46));
            return null;
        }
        try {
            String sceneJson = cacheRecord.getSceneJson();
            SceneImpl adScene = new SceneImpl();
            adScene.parseJson(new JSONObject(sceneJson));
            AdResultData createFromResponseJson = AdResultData.createFromResponseJson(cacheRecord.getResponseJson(), adScene);
            Iterator<AdTemplate> it = createFromResponseJson.getProceedTemplateList().iterator();
            while (it.hasNext()) {
                it.next().fromCache = true;
            }
            return createFromResponseJson;
        } catch (JSONException e) {
            LogManager.printStackTraceOnly(e);
            return null;
        }
    }

}
