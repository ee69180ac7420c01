/*
 * Counts, per id, how many times something happened today and reports whether that count has
 * reached the daily limit from the app context. Each id's stored value is a JSON object keyed by
 * today's date string. Recording rewrites the value with only today's entry, so earlier days drop
 * out. The check reads a stored value of the same shape and compares today's entry with the limit.
 */
package com.bytedance.sdk.openadsdk.core.g;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.mp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import shield.runtime.text.secondary.codec.SecondaryStringDecoder;

/**
 * 每日次数计数器
 * <p>
 * 按 key 记录当日次数，并判断是否达到配置的每日上限
 */
public class qv {

    /**
     * 当日次数加一（内部方法），只保留当天的计数
     */
    private static void incrementDailyCount(String id) {
        // An empty or null id is ignored, so nothing is written.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        KeyValueStore kv = mp.vf(SecondaryStringDecoder.decode(new byte[]{}, 246));
        try {
            String accumulated = kv.readString(id, "");
            JSONObject json;
            if (TextUtils.isEmpty(accumulated)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(accumulated);
            }

            // If getToday returns null, optInt gives 0 and put then throws. The catch leaves the
            // stored value unchanged.
            String today = getToday();
            int usage = json.optInt(today, 0);
            // A fresh object is written instead of json, so entries for other dates are discarded.
            // For example, {"D1":4} read on day D2 gives usage 0 and stores {"D2":1}.
            JSONObject newJson = new JSONObject();
            newJson.put(today, usage + 1);
            kv.putString(id, newJson.toString());
        } catch (Exception e) {
            // silently ignore
        }
    }

    /**
     * 记录一次
     */
    public static void s(String placementId) {
        incrementDailyCount(placementId);
    }

    /**
     * 检查当日次数是否达到上限
     */
    public static boolean vf(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            KeyValueStore kv = mp.vf(SecondaryStringDecoder.decode(new byte[]{}, 221));
            String usageStr = kv.readString(id, "");
            if (TextUtils.isEmpty(usageStr)) {
                return false;
            }

            int dailyLimit = AppContext.getInstance().getDailyShowLimit();
            // A limit of zero or below turns the check off.
            if (dailyLimit <= 0) {
                return false;
            }

            JSONObject usageJson = new JSONObject(usageStr);
            int dailyUsage = usageJson.optInt(getToday(), 0);
            // With a limit of 3, a count of 3 for today returns true and 2 returns false. A count
            // stored only under an older date reads as 0.
            return dailyUsage >= dailyLimit;
        } catch (Exception e) {
            // A parse failure or any other error counts as not reached.
            return false;
        }
    }

    /**
     * 获取今日日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    private static String getToday() {
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, 118));
            return format.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            // On failure this returns null. Both callers then read today's count as 0.
            return null;
        }
    }
}
