/*
 * Holds the ad settings that one JSON object carries: a template section (a list of TemplateInfo,
 * an InteractConfig and a cache flag), a config section with four nested groups, and root-level
 * fields. The constructor parses them and writeToJson writes them back under keys built by decoder
 * calls. Most static accessors take an AdInfo4, reach its AdSettings through getSettings, return a
 * fixed default when either is null, and sometimes clamp the stored value. Three process-wide
 * statics (timeout, level, mode) are shared by all instances: parseGlobals sets them from JSON,
 * saveGlobals and restoreGlobals keep them in a KeyValueStore.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;

import guard.text.crypto.impl.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;

/**
 * Instance fields change only in the constructor and in the two static setters; callers read them
 * through the static accessors, keyed by an AdInfo4, and never through instance getters.
 */
public class AdSettings {
    /**
     * Shared by every instance; holds 27000 from the static block until parseGlobals or
     * restoreGlobals replaces it.
     */
    private static long timeout;
    private static int level; // 等级
    private static int mode; // 模式
    /**
     * Read by isPreloadEnabled, which accepts 1 or 2, and by isRewardShowModeOne, which accepts
     * only 1.
     */
    private int adCount = 0;
    private boolean preloadEnabled = false;
    private boolean interactionEnabled = false;
    /**
     * Starts as an empty list, so an instance built from null JSON or from JSON without the
     * template array still gives getItems a non-null list.
     */
    private ArrayList<TemplateInfo> items = new ArrayList<>();
    private InteractConfig extraConfig;
    private boolean allowCache;
    private int slotType;
    private String placementId;
    private boolean autoRefresh;
    private int loadMode ;
    private int showMode ;
    /**
     * Stays 0 when the config section is absent and becomes Integer.MAX_VALUE when only the key is
     * missing; clampMaxCount treats both as no limit.
     */
    private int maxCount ;
    private int cacheMode ;
    private boolean videoPreload;
    private boolean enableBidding;
    private double bidFloor;
    private boolean hasFallback;
    private double fallbackRatio ;
    private String fallbackUrl ;
    /**
     * Stays 0 when the fallback group is absent; getIntervalMillis turns that into 30 seconds.
     */
    private int timeoutSeconds ;
    private boolean cpmEnabled ;
    private double threshold;
    private boolean rewardEnabled ;
    private double rewardRatio ;
    /**
     * Stays 0 when the reward group is absent; getMinInterval raises any value below 5 to 5.
     */
    private int minInterval ;

    private int intervalSeconds;
    private boolean interstitialEnabled;
    private int bannerMode;

    static {
        // These defaults match the fallbacks in parseGlobals and restoreGlobals, so the three
        // paths agree on an unset value.
        timeout = 27000L;
        level = 0;
        mode = 0;
    }

    /**
     * When the nested object is missing the statics keep their current values. When it is present,
     * each key falls back on its own, so a missing key resets that static to its default even if
     * it was set before.
     */
    public static void parseGlobals(JSONObject json) {
        JSONObject globalJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 93));
        if (globalJson != null) {
            try {
                // The opt getters return the given fallback when a key is missing or cannot be
                // coerced, so the catch is reached only by an unexpected failure.
                timeout = globalJson.optLong(StringDecoder.decode(new byte[]{}, 138), 27000L);
                level = globalJson.optInt(StringDecoder.decode(new byte[]{}, 236), 0);
                mode = globalJson.optInt(StringDecoder.decode(new byte[]{}, 107), 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null argument leaves every field at its initial value: items empty, extraConfig and
     * placementId null, numbers 0, flags false. Each of the template, config and group sections is
     * optional and is parsed only when present.
     */
    public AdSettings(JSONObject json) {
        if (json == null) return;
        JSONObject templateJson = json.optJSONObject(TextDecoder.decode(new byte[]{}, 80));
        if (templateJson != null) {
            JSONArray templateArray = templateJson.optJSONArray(TextDecoder.decode(new byte[]{}, 147));
            if (templateArray != null) {
                // Array entries that are not JSON objects are skipped, so item positions can
                // differ from array positions: an array of object, number, object gives two items.
                items = new ArrayList<>();
                for (int i = 0; i < templateArray.length(); i++) {
                    JSONObject itemObj = templateArray.optJSONObject(i);
                    if (itemObj != null) {
                        items.add(new TemplateInfo(itemObj));
                    }
                }
            }
            // Built from the whole template object rather than from one item, and only when that
            // section exists; otherwise extraConfig stays null and getExtraConfig returns null.
            extraConfig = new InteractConfig(templateJson);
            allowCache = templateJson.optBoolean(TextDecoder.decode(new byte[]{}, 166), Boolean.FALSE);
        }

        JSONObject configJson = json.optJSONObject(TextDecoder.decode(new byte[]{}, 47));
        if (configJson != null) {
            slotType = configJson.optInt(StringDecoder.decode(new byte[]{}, 239), 0);
            placementId = configJson.optString(TextDecoder.decode(new byte[]{}, 224), "");
            autoRefresh = configJson.optBoolean(StringDecoder.decode(new byte[]{}, 21), Boolean.FALSE);
            loadMode = configJson.optInt(TextDecoder.decode(new byte[]{}, 146), 0); // 默认0
            showMode = configJson.optInt(StringDecoder.decode(new byte[]{}, 252), 0); // 默认0
            // Integer.MAX_VALUE as the fallback makes clampMaxCount keep the caller's value when
            // the key is missing.
            maxCount = configJson.optInt(StringDecoder.decode(new byte[]{}, 92), Integer.MAX_VALUE);
            cacheMode = configJson.optInt(StringDecoder.decode(new byte[]{}, 82), 0); // 默认0
            videoPreload = configJson.optBoolean(StringDecoder.decode(new byte[]{}, 252), Boolean.FALSE);
            JSONObject ratioGroups = configJson.optJSONObject(TextDecoder.decode(new byte[]{}, 144));
            if (ratioGroups != null) {
                JSONObject bidJson = ratioGroups.optJSONObject(StringDecoder.decode(new byte[]{}, 71));
                if (bidJson != null) {
                    // optBoolean without a fallback yields false when the key is missing or not a
                    // boolean.
                    enableBidding = bidJson.optBoolean(TextDecoder.decode(new byte[]{}, 158));
                    bidFloor = bidJson.optDouble(StringDecoder.decode(new byte[]{}, 66), 0D);
                    // A negative floor is raised to zero, so -1.5 is stored as 0.0.
                    if (bidFloor < 0) {
                        bidFloor = 0D;
                    }
                }
                JSONObject fallbackJson = ratioGroups.optJSONObject(TextDecoder.decode(new byte[]{}, 21));
                if (fallbackJson != null) {
                    hasFallback = fallbackJson.optBoolean(TextDecoder.decode(new byte[]{}, 22));
                    fallbackRatio = fallbackJson.optDouble(StringDecoder.decode(new byte[]{}, 151), 0D);
                    // Negative ratios are raised to zero in the same way as bidFloor.
                    if (fallbackRatio < 0) {
                        fallbackRatio = 0D;
                    }
                    fallbackUrl = fallbackJson.optString(TextDecoder.decode(new byte[]{}, 192));
                    // optInt without a fallback yields 0 when the key is missing.
                    timeoutSeconds = fallbackJson.optInt(TextDecoder.decode(new byte[]{}, 149));
                }
                JSONObject cpmJson = ratioGroups.optJSONObject(StringDecoder.decode(new byte[]{}, 198));
                if (cpmJson != null) {
                    cpmEnabled = cpmJson.optBoolean(TextDecoder.decode(new byte[]{}, 144));
                    // Unlike bidFloor, threshold is not clamped, so a negative value reaches
                    // getThreshold and getRatio type 3 unchanged.
                    threshold = cpmJson.optDouble(StringDecoder.decode(new byte[]{}, 17), 0D);
                }
                JSONObject rewardJson = ratioGroups.optJSONObject(TextDecoder.decode(new byte[]{}, 165));
                if (rewardJson != null) {
                    rewardEnabled = rewardJson.optBoolean(TextDecoder.decode(new byte[]{}, 29));
                    rewardRatio = rewardJson.optDouble(TextDecoder.decode(new byte[]{}, 148), 0D);
                    // The fallback of 5 applies only when the reward group exists but lacks the
                    // key.
                    minInterval = rewardJson.optInt(TextDecoder.decode(new byte[]{}, 55), 5);
                }
            }
        }

        // Root-level fields are read whether or not the template and config sections were present.
        intervalSeconds = json.optInt(StringDecoder.decode(new byte[]{}, 53), 30);
        adCount = json.optInt(TextDecoder.decode(new byte[]{}, 135), 0);
        interstitialEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 230),Boolean.FALSE);
        bannerMode = json.optInt(StringDecoder.decode(new byte[]{}, 240), 0);
        preloadEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 125), Boolean.FALSE);
        interactionEnabled = json.optBoolean(TextDecoder.decode(new byte[]{}, 141), Boolean.FALSE);
    }


    /**
     * Reads timeoutSeconds from the fallback group, not intervalSeconds. Any value outside 30..60
     * becomes 30: 45 gives 45000, 10 gives 30000 and 90 gives 30000.
     */
    public static int getIntervalMillis(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 30 * 1000;
        }

        // 1. 取秒数
        int timeoutSec = settings.timeoutSeconds;

        // 2. 兜底 30 秒
        if (timeoutSec<30) {
            timeoutSec = 30;
        }
        else if (timeoutSec>60) {
            timeoutSec = 30;
        }

        // 3. 转换成毫秒输出
        return timeoutSec * 1000;
    }

    /**
     * Returns null when info is null, when it has no settings, or when the template section was
     * absent at parse time.
     */
    public static InteractConfig getExtraConfig(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings != null) {
            return settings.extraConfig;
        }
        return null;
    }

    public static boolean isShowModeOne(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.showMode == 1;
    }

    public static boolean isBiddingEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.enableBidding;
    }

    /**
     * Values from 10 to 60 pass through: 60 gives 60, while 5 or 61 give 30.
     */
    public static int getIntervalSeconds(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 30;
        int val = settings.intervalSeconds;
        // 范围校验 10-60，无效则默认 30
        return (val < 10 || val > 60) ? 30 : val;
    }

    /**
     * Never negative for a parsed instance, because the constructor raises negatives to zero.
     */
    public static double getFallbackRatio(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 0D;
        return settings.fallbackRatio;
    }


    public static boolean isVideoPreload(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.videoPreload;
    }

    public static boolean isCpmEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.cpmEnabled;
    }

    /**
     * Example: a stored 0 returns 5, a stored 8 returns 8.
     */
    public static int getMinInterval(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 5;
        return Math.max(5, settings.minInterval);
    }

    public static int getBannerMode(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 0;
        return settings.bannerMode;
    }

    public static boolean isAllowCache(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.allowCache;
    }

    public static boolean isInterstitialEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        return settings != null && settings.interstitialEnabled;
    }


    /**
     * The stored flag must be set first. isModeTwo then short-circuits to true; otherwise adCount
     * must be 1 or 2, so a count of 3 yields false even with the flag set.
     */
    public static boolean isPreloadEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        if (!settings.preloadEnabled) return false;

        if (AdConfig3.isModeTwo(info))
            return true;

        // getAdCount looks the settings up again on each call, so this line makes two more
        // lookups.
        return getAdCount(info) == 1 || getAdCount(info) == 2;
    }

    public static boolean isAutoRefresh(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.autoRefresh;
    }

    public static double getThreshold(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 0D;
        return settings.threshold;
    }


    public static boolean isRewardEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.rewardEnabled;
    }


    /**
     * The single lookup behind every per-info accessor. getLInfo may itself return null, which is
     * why every caller checks the result.
     */
    private static AdSettings getSettings(AdInfo4 info) {
        if (info == null) return null;
        return info.getLInfo();
    }

    public static int getAdCount(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 0;
        return settings.adCount;
    }

    public static boolean isLoadModeOne(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.loadMode == 1;
    }

    /**
     * The store is dereferenced directly, so it must not be null. Missing keys fall back to the
     * same defaults as the static block.
     */
    public static void restoreGlobals(KeyValueStore store) {
        timeout = store.getLong(TextDecoder.decode(new byte[]{}, 183), 27000L);
        level = store.getInt(StringDecoder.decode(new byte[]{}, 242), 0);
        mode = store.getInt(StringDecoder.decode(new byte[]{}, 99), 0);
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in the settings; with no
     * settings a new empty list is returned each time.
     */
    public static ArrayList<TemplateInfo> getItems(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings != null) {
            return settings.items;
        }
        return new ArrayList<>();
    }

    /**
     * True only when both interactionEnabled and rewardEnabled are set; each check does its own
     * lookup.
     */
    public static boolean isInteractionRewardEnabled(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        if (!settings.interactionEnabled) return false;

        return isRewardEnabled(info);
    }

    public static boolean hasFallbackFlag(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.hasFallback;
    }

    /**
     * Returns "" for missing settings, but a decoded fallback string when the stored URL is null
     * or empty.
     */
    public static String getFallbackUrl(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return "";

        // 判空兜底
        if (TextUtils.isEmpty(settings.fallbackUrl))
            return StringDecoder.decode(new byte[]{}, 174);
        else
            return settings.fallbackUrl;
    }

    public static double getBidFloor(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return 0D;
        return settings.bidFloor;
    }

    /**
     * Like isPreloadEnabled but with no mode shortcut, and adCount must be exactly 1.
     */
    public static boolean isRewardShowModeOne(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        if (!settings.preloadEnabled) return false;
        return getAdCount(info) == 1;
    }

    public static boolean isCacheModeOne(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return false;
        return settings.cacheMode == 1;
    }

    /**
     * Reads the shared static mode that parseGlobals or restoreGlobals set.
     */
    public static boolean isModeOne() {
        return mode == 1;
    }

    /**
     * Pairs with restoreGlobals; the store must be non-null.
     */
    public static void saveGlobals(KeyValueStore store) {
        store.putLong(StringDecoder.decode(new byte[]{}, 37), timeout);
        store.putInt(StringDecoder.decode(new byte[]{}, 190), level);
        store.putInt(TextDecoder.decode(new byte[]{}, 166), mode);
    }
    
    /**
     * Each of the three sections sits in its own try, so a JSONException in one is logged and the
     * later sections are still written. An empty or null item list writes an empty array.
     */
    public void writeToJson(JSONObject root) {
        try {
            JSONObject templateObj = new JSONObject();
            JSONArray templateArray = new JSONArray();
            if (items != null && items.size() != 0) {
                for (TemplateInfo item : items) {
                    templateArray.put(item.getJsonData());
                }
            }
            templateObj.put(TextDecoder.decode(new byte[]{}, 97), templateArray);

            // When extraConfig is null the template object still gets the item array and cache
            // flag.
            if (extraConfig != null) {
                extraConfig.writeJson(templateObj);
            }
            templateObj.put(StringDecoder.decode(new byte[]{}, 9), allowCache);
            root.put(TextDecoder.decode(new byte[]{}, 47), templateObj);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        try {
            JSONObject configObj = new JSONObject();

            configObj.put(TextDecoder.decode(new byte[]{}, 52), placementId);
            configObj.put(TextDecoder.decode(new byte[]{}, 83), slotType);
            configObj.put(StringDecoder.decode(new byte[]{}, 83), autoRefresh);
            configObj.put(StringDecoder.decode(new byte[]{}, 69), loadMode);
            configObj.put(StringDecoder.decode(new byte[]{}, 3), showMode);
            configObj.put(StringDecoder.decode(new byte[]{}, 201), maxCount);
            configObj.put(StringDecoder.decode(new byte[]{}, 154), cacheMode);
            configObj.put(StringDecoder.decode(new byte[]{}, 154), videoPreload);

            // All four groups are always written, with zeros and false for groups that were absent
            // at parse time.
            JSONObject groupsObj = new JSONObject();

            JSONObject bidObj = new JSONObject();
            bidObj.put(TextDecoder.decode(new byte[]{}, 253), enableBidding);
            bidObj.put(StringDecoder.decode(new byte[]{}, 22), bidFloor);
            groupsObj.put(TextDecoder.decode(new byte[]{}, 117), bidObj);

            JSONObject fallbackObj = new JSONObject();
            fallbackObj.put(StringDecoder.decode(new byte[]{}, 62), hasFallback);
            fallbackObj.put(StringDecoder.decode(new byte[]{}, 16), fallbackRatio);
            fallbackObj.put(StringDecoder.decode(new byte[]{}, 62), fallbackUrl);
            fallbackObj.put(TextDecoder.decode(new byte[]{}, 188), timeoutSeconds);
            groupsObj.put(StringDecoder.decode(new byte[]{}, 255), fallbackObj);

            JSONObject cpmObj = new JSONObject();
            cpmObj.put(StringDecoder.decode(new byte[]{}, 75), cpmEnabled);
            cpmObj.put(StringDecoder.decode(new byte[]{}, 114), threshold);
            groupsObj.put(TextDecoder.decode(new byte[]{}, 83), cpmObj);

            JSONObject rewardObj = new JSONObject();
            rewardObj.put(StringDecoder.decode(new byte[]{}, 61), rewardEnabled);
            rewardObj.put(TextDecoder.decode(new byte[]{}, 6), rewardRatio);
            rewardObj.put(StringDecoder.decode(new byte[]{}, 128), minInterval);
            groupsObj.put(TextDecoder.decode(new byte[]{}, 100), rewardObj);

            configObj.put(TextDecoder.decode(new byte[]{}, 177), groupsObj);

            root.put(StringDecoder.decode(new byte[]{}, 175), configObj);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        // 处理根级字段
        try {
            // Root fields are written last and apart from the two sections above.
            root.put(TextDecoder.decode(new byte[]{}, 38), intervalSeconds);
            root.put(TextDecoder.decode(new byte[]{}, 220), adCount);
            root.put(StringDecoder.decode(new byte[]{}, 121), interstitialEnabled);
            root.put(TextDecoder.decode(new byte[]{}, 201), bannerMode);
            root.put(TextDecoder.decode(new byte[]{}, 3), preloadEnabled);
            root.put(StringDecoder.decode(new byte[]{}, 148), interactionEnabled);
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }
    /**
     * Returns null, not "", when the settings exist but the config section was absent at parse
     * time.
     */
    public static String getPlacementId(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) return "";
        return settings.placementId;
    }

    public static long getTimeout() {
        return timeout;
    }

    /**
     * Type 0 gives 1, types 1 to 3 give bidFloor, fallbackRatio and threshold narrowed to float
     * (0.25 becomes 0.25f), and any other type gives 0.
     */
    public static float getRatio(AdInfo4 info, int type) {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return (float)getBidFloor(info);
            case 2:
                return (float)getFallbackRatio(info);
            case 3:
                return (float)getThreshold(info);
        }
        return 0;
    }

    /**
     * No effect when info or its settings are null.
     */
    public static void setPreloadEnabled(AdInfo4 info, boolean enabled) {
        AdSettings settings = getSettings(info);
        if (settings != null) {
            settings.preloadEnabled = enabled;
        }
    }

    public static int getSlotType(AdInfo4 info) {
        AdSettings settings = getSettings(info);
        return settings == null ? 0 : settings.slotType;
    }

    /**
     * Widens the shared int level to long.
     */
    public static long getLevel() {
        return level;
    }

    public static void setInteractionEnabled(AdInfo4 info, boolean enabled) {
        AdSettings settings = getSettings(info);
        if (settings != null) {
            settings.interactionEnabled = enabled;
        }
    }

    /**
     * Example: currentMax 10 with a stored 4 gives 4; with a stored 0, or MAX_VALUE from a missing
     * key, it gives 10.
     */
    public static int clampMaxCount(AdInfo4 info, int currentMax) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return currentMax;
        }

        int jsonMax = settings.maxCount;

        if (jsonMax <= 0) {
            return currentMax;
        }

        return Math.min(currentMax, jsonMax);
    }
}
