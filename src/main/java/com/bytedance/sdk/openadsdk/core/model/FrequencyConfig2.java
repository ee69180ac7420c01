/*
 * Parses an optional nested JSON object from ad data into display settings (skip flag, maximum
 * display count, mode, text, url and type) and can write them back through toJson. Static helpers
 * take an AdInfo4, fetch its config and fall back to fixed defaults when it has none. canShow and
 * recordShow apply the same gate: config present, ad not blocked, block type not 2, config enabled
 * and today's show count below the daily limit from AppContext. That count lives in a key-value
 * store next to a Calendar day-of-week value; recordDailyShow increments it, and getTodayCount
 * reads it back as 0 whenever the stored day differs.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.util.Calendar;

import app.text.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyConfig2 {
    private String text;
    private String url;
    private int type;
    private int mode;
    /**
     * Set only by the constructor when the nested object exists; it gates toJson, canShow and
     * recordShow.
     */
    private boolean enabled;
    private boolean skipAllowed;
    private int maxDisplayCount;
    /**
     * A null argument, or one without the nested object, leaves every field at its Java default,
     * so enabled stays false.
     */
    public FrequencyConfig2(JSONObject jSONObject) {
        if(jSONObject == null){
            return;
        }
        JSONObject jsonObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 232));

        if(jsonObject != null){
            enabled = true;
            skipAllowed = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 126), false);
            // 最大展示次数
            maxDisplayCount = jsonObject.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 101), 5);
            mode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 26),2);
            text = jsonObject.optString(StringDecoder.decode(new byte[]{}, 126), com.text.codec.util.StringDecoder.decode(new byte[]{}, 59));
            type = jsonObject.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 63), 0);
            // Type 1 reads the url from one key with its own default; any other type, including
            // the default 0, reads a different key.
            if(type == 1){
                url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 190), com.text.codec.util.StringDecoder.decode(new byte[]{}, 159));
            } else {
                url= jsonObject.optString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 92), com.text.codec.util.StringDecoder.decode(new byte[]{}, 164));
            }
        }
    }

    private static FrequencyConfig2 getConfig(AdInfo4 adSlot2) {
        if(adSlot2 == null) return null;
        return adSlot2.getFrequencyConfig2();
    }

    /**
     * Returns 0 when the ad has no config.
     */
    public static int getType(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return 0;
        return frequencyConfig.type;
    }
    /**
     * With no config, skipping is allowed.
     */
    public static boolean isSkipAllowed(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return true;
        return frequencyConfig.skipAllowed;
    }
    public static String getText(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return StringDecoder.decode(new byte[]{}, 133);
        if(TextUtils.isEmpty(frequencyConfig.text)) return StringDecoder.decode(new byte[]{}, 106);
        return frequencyConfig.text;
    }
    public static String getUrl(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return com.text.codec.util.StringDecoder.decode(new byte[]{}, 232);
        // getType fetches the same config again, so this branch follows frequencyConfig.type.
        if(getType(adInfo) == 1){
            if(TextUtils.isEmpty(frequencyConfig.url)) return com.text.codec.util.StringDecoder.decode(new byte[]{}, 167);
            return frequencyConfig.url;
        }
        if(TextUtils.isEmpty(frequencyConfig.url)) return StringDecoder.decode(new byte[]{}, 237);


        return frequencyConfig.url;
    }

    /**
     * 记录广告展示
     */
    public static void recordShow(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return;
        // Blocked ads and block type 2 are not counted as shows.
        if(adInfo.isBlocked()) return;
        if (adInfo.getBlockType() == 2){
            return;
        }
        if(!frequencyConfig.enabled) return;
        int todayCount = getTodayCount();
        int dailyLimit = AppContext.getInstance().getDailyShowLimit();
        // Example: with a limit of 3 and 3 shows stored for today, nothing is reported; this
        // method only reports and never increments the counter.
        if (todayCount >= dailyLimit) return;
        AdStatsReporter.reportBasic(adInfo, com.text.codec.util.StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 33));
        // A second report is sent only when the ad also fails the validity check.
        if(!isValidAd(adInfo)) {
            AdStatsReporter.reportBasic(adInfo, StringDecoder.decode(new byte[]{}, 239), com.text.codec.util.StringDecoder.decode(new byte[]{}, 18));
        }
    }

    /**
     * A missing config counts as limited; otherwise only mode 1 does, and the parsed default mode
     * is 2.
     */
    public static boolean isFrequencyLimited(AdInfo4 adInfo){
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        if(frequencyConfig == null) return true;
        return frequencyConfig.mode == 1;
    }

    // 有效性判断
    public static boolean isValidAd(AdInfo4 adInfo) {
        // Valid means a valid material, a non-empty material list whose first entry is valid, a
        // non-empty title, and button text given either directly or through the button info.
        if(adInfo == null) return false;
        if(adInfo.getMaterial() == null || !adInfo.getMaterial().isValid()) return false;
        if (adInfo.getMaterialList() == null || adInfo.getMaterialList().isEmpty() || !adInfo.getMaterialList().get(0).isValid()) return false;
        if (TextUtils.isEmpty(adInfo.getTitle())) return false;
        return !TextUtils.isEmpty(adInfo.getButtonText()) || (adInfo.getButtonInfo() != null && !TextUtils.isEmpty(adInfo.getButtonInfo().getText()));
    }
    public static int getMaxCount(AdInfo4 adInfo) {
        FrequencyConfig2 frequencyConfig = getConfig(adInfo);
        // Example: a missing config gives 5, a stored 0 or 8 falls outside 1 to 5 and gives 5, and
        // a stored 3 gives 3.
        if(frequencyConfig == null) return 5;
        int showCount = frequencyConfig.maxDisplayCount;
        //大于0，小于等于5
        if (showCount <= 0 || showCount > 5){
            return 5;
        }
        return frequencyConfig.maxDisplayCount;
    }

    public void toJson(JSONObject adsJson) {
        try {
            // A disabled config leaves adsJson unchanged.
            if(!enabled) return;

            JSONObject configJson = new JSONObject();
            configJson.put(StringDecoder.decode(new byte[]{}, 230), skipAllowed);
            configJson.put(StringDecoder.decode(new byte[]{}, 126), maxDisplayCount);
            configJson.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 94), mode);
            configJson.put(StringDecoder.decode(new byte[]{}, 84), text);
            configJson.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 242), url);
            configJson.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 27), type);

            // The nested object is attached only after every field put succeeds, so a
            // JSONException leaves adsJson without it.
            adsJson.put(StringDecoder.decode(new byte[]{}, 169), configJson);
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    public static int getTodayCount() {
        // DAY_OF_WEEK ranges 1 to 7, with Sunday as 1.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        KeyValueStore keyValueStore = CacheFactory.getStore(null);
        int lastDay = keyValueStore.getInt(StringDecoder.decode(new byte[]{}, 75), -1);
        int count = keyValueStore.getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 244), 0);
        // Example: stored day 3 with count 4 returns 4 when today's value is 3, and 0 when it is
        // 4.
        if (lastDay == day){
            return  count;
        }else {
            return 0;
        }
    }

    public static boolean canShow(AdInfo4 adSlot2) {
        FrequencyConfig2 frequencyConfig = getConfig(adSlot2);
        if(frequencyConfig == null) return false;
        if(adSlot2.isBlocked()) return false;
        if (adSlot2.getBlockType() == 2){
            return false;
        }
        if(!frequencyConfig.enabled) return false;
        int todayCount = getTodayCount();
        int dailyLimit = AppContext.getInstance().getDailyShowLimit();
        if (todayCount >= dailyLimit) return false;
        if(!isValidAd(adSlot2)) return false;
        // Every earlier check has passed here, and enabled is already known to be true.
        return frequencyConfig.enabled;
    }
    public static void recordDailyShow() {
        // Example: stored day 3 with count 4 becomes 5 when today's value is 3; when today's value
        // is 5 the count restarts and becomes 1.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        KeyValueStore keyValueStore = CacheFactory.getStore(null);
        int lastDay = keyValueStore.getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 191), -1);
        int count = keyValueStore.getInt(StringDecoder.decode(new byte[]{}, 53), 0);
        if (lastDay != day){
            // 如果 lastDay 与 day 不同，则将 count 置为 0
            count = 0;
        }
        // Both the day and the new count are written back each time, so the next call compares
        // against today's value.
        count++;
        // 设置 lastDay
        keyValueStore.putInt(StringDecoder.decode(new byte[]{}, 84), day);
        // 设置 count
        keyValueStore.putInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 20), count);
    }
}
