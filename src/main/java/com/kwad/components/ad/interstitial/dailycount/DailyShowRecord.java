/*
 * Counts interstitial shows in a JSON record held in PrefStore. recordShow reads and parses the
 * record, then either adds one or restarts at one with the current time, and writes it back.
 * getDailyShowCount reads the same record and returns 0 unless its stored time matches now under
 * isSameDay. The stored time only changes on a restart, so it marks the first show of the current
 * period.
 */
package com.kwad.components.ad.interstitial.dailycount;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.PrefStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 每日展示记录
 */
@KsJson
public class DailyShowRecord extends ResponseModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 208));

    public long lastShowTime = -1L;
    public int dailyShowCount = 0;

    /**
     * Compares the two times as text under the shared pattern. Any non-positive time, such as the
     * default -1, counts as a different period, so that record restarts.
     */
    private static boolean isSameDay(long time1, long time2) {
        if (time1 <= 0 || time2 <= 0) {
            return false;
        }
        try {
            return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            return false;
        }
    }

    public static int getDailyShowCount() {
        String jsonStr = PrefStore.readInterstitialDailyShow();
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }

        DailyShowRecord record = new DailyShowRecord();
        try {
            record.parseJson(new JSONObject(jsonStr));
            // A stale record reads as 0 but is not rewritten, so the old count stays stored until
            // the next recordShow.
            if (!isSameDay(record.lastShowTime, System.currentTimeMillis())) {
                return 0;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            return 0;
        }

        return record.dailyShowCount;
    }

    public static void recordShow(Context context) {
        String jsonStr = PrefStore.readInterstitialDailyShow();
        DailyShowRecord record = new DailyShowRecord();

        if (TextUtils.isEmpty(jsonStr)) {
            record.dailyShowCount = 1;
            record.lastShowTime = System.currentTimeMillis();
            PrefStore.saveInterstitialDailyShow(context, record.toJson().toString());
            return;
        }

        try {
            // Example: a stored count of 2 in the same period becomes 3, and in another period it
            // becomes 1 with the current time. A parse failure is logged and nothing is saved, so
            // the unreadable record stays and keeps reading as 0.
            record.parseJson(new JSONObject(jsonStr));
            if (isSameDay(record.lastShowTime, System.currentTimeMillis())) {
                record.dailyShowCount += 1;
            } else {
                record.dailyShowCount = 1;
                record.lastShowTime = System.currentTimeMillis();
            }
            PrefStore.saveInterstitialDailyShow(context, record.toJson().toString());
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}
