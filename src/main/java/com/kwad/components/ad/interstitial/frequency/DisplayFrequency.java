/*
 * Keeps show and close counts for interstitials in one JSON record in PrefStore, with a single
 * stored time that decides when both counts restart. recordShow and recordClose each read, parse,
 * update and write back the whole record. The getters parse the same record but return the stored
 * count without checking the time, so counts from an earlier period are returned until the next
 * record call resets them.
 */
package com.kwad.components.ad.interstitial.frequency;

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
 * 插屏展示与关闭次数记录
 */
@KsJson
public class DisplayFrequency extends ResponseModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 71));

    public long lastShowTime = -1L;
    public int dailyShowCount = 0;
    public int dailyCloseCount = 0;

    /**
     * Equal formatted text under the shared pattern means the same period. A non-positive time,
     * like the default -1, never matches.
     */
    private static boolean isSameDay(long time1, long time2) {
        if (time1 <= 0 || time2 <= 0) return false;
        try {
            return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            return false;
        }
    }

    /**
     * 获取已记录的插屏展示次数
     */
    public static int getDailyShowCount() {
        String jsonStr = PrefStore.readInterstitialFrequency();
        // An empty or unparsable record reads as 0.
        if (TextUtils.isEmpty(jsonStr)) return 0;
        DisplayFrequency freq = new DisplayFrequency();
        try {
            freq.parseJson(new JSONObject(jsonStr));
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            return 0;
        }
        return freq.dailyShowCount;
    }

    /**
     * 获取已记录的插屏关闭次数
     */
    public static int getDailyCloseCount() {
        String jsonStr = PrefStore.readInterstitialFrequency();
        if (TextUtils.isEmpty(jsonStr)) return 0;
        DisplayFrequency freq = new DisplayFrequency();
        try {
            freq.parseJson(new JSONObject(jsonStr));
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            return 0;
        }
        return freq.dailyCloseCount;
    }

    /**
     * 记录一次插屏展示（每日重置逻辑：隔天重置计数）
     */
    public static void recordShow(Context context) {
        String jsonStr = PrefStore.readInterstitialFrequency();
        DisplayFrequency freq = new DisplayFrequency();
        // With nothing stored, the first record has one show, no closes and the current time.
        if (TextUtils.isEmpty(jsonStr)) {
            freq.dailyShowCount = 1;
            freq.lastShowTime = System.currentTimeMillis();
            PrefStore.saveInterstitialFrequency(context, freq.toJson().toString());
            return;
        }
        try {
            freq.parseJson(new JSONObject(jsonStr));
            if (isSameDay(freq.lastShowTime, System.currentTimeMillis())) {
                freq.dailyShowCount += 1;
            } else {
                freq.dailyShowCount = 1;
                freq.dailyCloseCount = 0;
                freq.lastShowTime = System.currentTimeMillis();
            }
            PrefStore.saveInterstitialFrequency(context, freq.toJson().toString());
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    /**
     * 记录一次插屏关闭（每日重置逻辑：隔天重置计数）
     */
    public static void recordClose(Context context) {
        String jsonStr = PrefStore.readInterstitialFrequency();
        DisplayFrequency freq = new DisplayFrequency();
        // An empty store starts with one close, zero shows and the current time, so a close can
        // open a period.
        if (TextUtils.isEmpty(jsonStr)) {
            freq.dailyCloseCount = 1;
            freq.lastShowTime = System.currentTimeMillis();
            PrefStore.saveInterstitialFrequency(context, freq.toJson().toString());
            return;
        }
        try {
            freq.parseJson(new JSONObject(jsonStr));
            if (isSameDay(freq.lastShowTime, System.currentTimeMillis())) {
                freq.dailyCloseCount += 1;
            } else {
                freq.dailyCloseCount = 1;
                freq.dailyShowCount = 0;
                freq.lastShowTime = System.currentTimeMillis();
            }
            PrefStore.saveInterstitialFrequency(context, freq.toJson().toString());
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }
}
