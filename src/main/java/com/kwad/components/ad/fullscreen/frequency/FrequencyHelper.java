/*
 * Keeps a per-device count of fullscreen shows in SharedPreferences as one JSON string, and uses
 * it to gate further shows. recordShow loads the stored ShowRecord, either starts a new count or
 * increments it, and writes it back. shouldShowFullscreen loads the same record and allows a show
 * only while the count is below the configured daily limit and the ad template enables fullscreen.
 * loadRecord and saveRecord use the same preference file and key.
 */
package com.kwad.components.ad.fullscreen.frequency;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.text.crypto.strings.codec.StringCipher;
import com.kwad.components.ad.fullscreen.config.FullscreenConfigHelper;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.protect.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class FrequencyHelper {

    /**
     * A null context or record is logged and nothing is written. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private static void saveRecord(Context context, ShowRecord record) {
        if (context == null || record == null) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 142), StringCipher.decode(new byte[]{}, 224));
            return;
        }
        String jsonString = record.toJson().toString();
        context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 135), 0)
                .edit()
                .putString(StringCipher.decode(new byte[]{}, 192), jsonString)
                .apply();
    }

    public static boolean shouldShowFullscreen(Context context, AdTemplate template) {
        ShowRecord record = loadRecord(context);
        //未触达当日上限
        boolean shouldShow = false;
        // A missing or unreadable record counts as under the limit. For example, with a limit of
        // 5, a stored count of 4 allows a show and a count of 5 blocks it.
        if (!(record != null && record.reachedLimit(FullscreenConfigHelper.getDailyShowLimit()))) {
            shouldShow = true;
        }
        boolean canFullscreen = AdExtHelper.isFullscreenShowEnabled(template);
        return shouldShow && canFullscreen;
    }

    public static void recordShow(Context context) {
        ShowRecord record = loadRecord(context);
        long currentTimeMillis = System.currentTimeMillis();
        // There are three cases: with no stored record, a new one starts at 1; with a record from
        // another day, its time moves to now and its count resets to 1; otherwise the count goes
        // up by one. So a record from yesterday with a count of 5 becomes today with a count of 1.
        if (record == null) {
            record = new ShowRecord(currentTimeMillis, 1);
        } else if (!record.isSameDay(currentTimeMillis)) {
            record.showTime = currentTimeMillis;
            record.showCount = 1;
        } else {
            record.showCount++;
        }
        saveRecord(context, record);
    }

    @Nullable
    private static ShowRecord loadRecord(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 135), 0);
        // Any exception while reading or parsing, including when no string has been stored, ends
        // in the catch, which returns null so that callers treat it as having no record.
        try {
            String recordStr = prefs.getString(StringCipher.decode(new byte[]{}, 192), null);
            JSONObject jsonObject = new JSONObject(recordStr);
            ShowRecord showRecord = new ShowRecord();
            showRecord.parseJson(jsonObject);
            return showRecord;
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            return null;
        }
    }
}
