/*
 * Holds three process-wide slot configurations (app, SDK and global) in static fields and moves
 * them between JSON, two key-value stores and callers. applyConfigs replaces each one from a
 * nested object in a settings response. saveConfigs writes the non-null ones out, and loadConfigs
 * reads the app and SDK ones back. The global one is read lazily from AdConfigStore on first
 * access. Each AdSlotConfig parses its own fields with per-key defaults and owns a RequestStrategy
 * parsed from a nested object.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.strings.cipher.runtime.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;

import java.util.LinkedHashMap;
import java.util.Map;

import protect.strings.cipher.runtime.text.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {

    /**
     * Null until loadConfigs, applyConfigs or, for the global one, getGlobalConfig fills them;
     * every caller in the process shares these fields.
     */
    private static AdSlotConfig appConfig;
    private static AdSlotConfig sdkConfig;
    private static AdSlotConfig globalConfig;

    /**
     * When the field is unset, a new default instance is built on each call and not kept, so edits
     * to it are lost. Built from an empty JSON object it has minCount 1, intervalMinutes 1,
     * maxCount -1, sessionLimit 1, weight 10000, cooldownSeconds -1 and enabled false.
     */
    public static AdSlotConfig getAppConfig() {
        return appConfig == null ? new AdSlotConfig(new JSONObject()) : appConfig;
    }

    public static AdSlotConfig getSdkConfig() {
        return sdkConfig == null ? new AdSlotConfig(new JSONObject()) : sdkConfig;
    }

    /**
     * Reads the store only while the field is null. Stored text that fails to parse throws a
     * JSONException that is swallowed, so null is returned and the next call reads the store
     * again.
     */
    public static AdSlotConfig getGlobalConfig() {
        if (globalConfig == null) {
            String configJson = AdConfigStore.getInstance().getStringPref(TextDecoder.decode(new byte[]{}, 110), null);
            try {
                // With nothing stored, the JSON defaults are used but sessionLimit is forced from
                // 1 to 0, and that instance is cached in the field.
                if (TextUtils.isEmpty(configJson)) {
                    globalConfig = new AdSlotConfig(new JSONObject());
                    AdSlotConfig.setSessionLimit(globalConfig, 0);
                } else {
                    JSONObject jsonObject = new JSONObject(configJson);
                    globalConfig = new AdSlotConfig(jsonObject);
                }
            } catch (JSONException e) {
            }
        }
        return globalConfig;
    }

    /**
     * Null configs are skipped, so a value already stored under that key stays. The app and SDK
     * configs go to the given store, while the global one goes to AdConfigStore.
     */
    public static void saveConfigs(KeyValueStore kvStore) {
        if (appConfig != null) {
            kvStore.putString(StringDecoder.decode(new byte[]{}, 123), appConfig.toJson());
        }
        if (sdkConfig != null) {
            kvStore.putString(StringDecoder.decode(new byte[]{}, 135), sdkConfig.toJson());
        }
        if (globalConfig != null) {
            AdConfigStore.getInstance().putStringPref(StringDecoder.decode(new byte[]{}, 228), globalConfig.toJson());
        }
    }

    /**
     * The empty-string default makes new JSONObject throw when a key is missing, which leaves that
     * field as it was. On a first run the field stays null and the getters fall back to defaults.
     * The global config is not read here.
     */
    public static void loadConfigs(KeyValueStore kvStore) {
        try {
            JSONObject jsonObject = new JSONObject(kvStore.getString(StringDecoder.decode(new byte[]{}, 192), ""));
            appConfig = new AdSlotConfig(jsonObject);
        } catch (JSONException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(kvStore.getString(TextDecoder.decode(new byte[]{}, 90), ""));
            sdkConfig = new AdSlotConfig(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Each sub-object replaces its config only when present, so an absent or non-object entry
     * leaves the old config in place. Nothing is persisted until saveConfigs runs.
     */
    public static void applyConfigs(JSONObject originConfig) {
        JSONObject adSlotJsonObj = originConfig.optJSONObject(TextDecoder.decode(new byte[]{}, 192));
        if (adSlotJsonObj != null) {
            JSONObject appConfigObj = adSlotJsonObj.optJSONObject(TextDecoder.decode(new byte[]{}, 152));
            if (appConfigObj != null) {
                appConfig = new AdSlotConfig(appConfigObj);
            }
            JSONObject sdkConfigObj = adSlotJsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 141));
            if (sdkConfigObj != null) {
                sdkConfig = new AdSlotConfig(sdkConfigObj);
            }
            JSONObject globalConfigObj = adSlotJsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 92));
            if (globalConfigObj != null) {
                globalConfig = new AdSlotConfig(globalConfigObj);
            }
        }
    }

    /**
     * Parses slot limits from JSON with per-key defaults and writes them back with toJson. Apart
     * from setSessionLimit and the clamp in getIntervalMinutes, no field changes after
     * construction.
     */
    public static class AdSlotConfig {
        private int maxCount;
        private int minCount;
        private int intervalMinutes;
        private boolean autoRefresh;
        private int sessionLimit;
        private int weight;
        private int cooldownSeconds;
        private int sortOrder;
        private int backupId;
        private RequestStrategy requestConfig;
        private boolean enabled = false;
        private int splashCacheMode = 1;

        /**
         * A null argument leaves the numbers at 0, enabled false, splashCacheMode 1 and
         * requestConfig null. A non-null object without the nested strategy still gets a
         * RequestStrategy, built from null.
         */
        public AdSlotConfig(JSONObject configJson) {
            if (configJson != null) {
                splashCacheMode = configJson.optInt("splash_cache_mode", 1);
                minCount = configJson.optInt(TextDecoder.decode(new byte[]{}, 97), 1);
                intervalMinutes = configJson.optInt(StringDecoder.decode(new byte[]{}, 136), 1);
                maxCount = configJson.optInt(StringDecoder.decode(new byte[]{}, 91), -1);
                sessionLimit = configJson.optInt(TextDecoder.decode(new byte[]{}, 242), 1);
                weight = configJson.optInt(TextDecoder.decode(new byte[]{}, 201), 10000);
                autoRefresh = configJson.optBoolean(TextDecoder.decode(new byte[]{}, 68), false);
                cooldownSeconds = configJson.optInt(StringDecoder.decode(new byte[]{}, 34), -1);
                sortOrder = configJson.optInt(StringDecoder.decode(new byte[]{}, 13), 0);
                requestConfig = new RequestStrategy(configJson.optJSONObject(TextDecoder.decode(new byte[]{}, 67)));
                backupId = configJson.optInt(StringDecoder.decode(new byte[]{}, 230), 0);
                enabled = configJson.optBoolean(TextDecoder.decode(new byte[]{}, 75), false);
            }
        }

        /** How the splash cache keeps answers: 1 by slot, 3 by reference to the caller (the settings' value). */
        public int getSplashCacheMode() {
            return splashCacheMode;
        }

        public int getBackupId() {
            return backupId;
        }

        public int getSessionLimit() {
            return sessionLimit;
        }

        /**
         * Static setter that returns the value it stores; getGlobalConfig uses it to zero the
         * limit on its default instance.
         */
        public static int setSessionLimit(AdSlotConfig instance, int sessionLimit1) {
            instance.sessionLimit = sessionLimit1;
            return sessionLimit1;
        }

        public int getCooldownSeconds() {
            return cooldownSeconds;
        }

        public RequestStrategy getRequestConfig() {
            return requestConfig;
        }

        /**
         * Non-positive values are clamped to 1 and written back to the field, e.g. 0 or -5 becomes
         * 1, so a later toJson also writes 1.
         */
        public int getIntervalMinutes() {
            if (intervalMinutes <= 0) {
                intervalMinutes = 1;
            }
            return intervalMinutes;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMinCount() {
            return minCount;
        }

        public boolean getAutoRefresh() {
            return autoRefresh;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Any exception stops the remaining puts, and the object built so far is still returned as
         * text.
         */
        public String toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextDecoder.decode(new byte[]{}, 66), minCount);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 231), intervalMinutes);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 24), maxCount);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 90), sessionLimit);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 98), weight);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 71), autoRefresh);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 76), cooldownSeconds);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 168), sortOrder);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 255), backupId);
                // The strategy is nested as a JSON object, not as a string.
                jsonObject.put(TextDecoder.decode(new byte[]{}, 32), requestConfig.toJson());
                jsonObject.put(StringDecoder.decode(new byte[]{}, 24), enabled);
            } catch (Exception e) {
            }
            return jsonObject.toString();
        }

        /**
         * True only when enabled is set and the ad's extras hold the looked-up entry whose text
         * parses to 2. For example, Integer 2 or "2" passes, while text that is not a whole
         * number, such as "2.0", makes parseInt throw NumberFormatException to the caller.
         */
        public boolean isEligible(AdInfo4 adInfo) {
            if (!enabled) {
                return false;
            }
            if (adInfo == null) {
                return false;
            }
            Map<String, Object> extrasMap = adInfo.getExtraMap();
            if (extrasMap == null || extrasMap.isEmpty()) {
                return false;
            }
            Object tag = extrasMap.get(StringDecoder.decode(new byte[]{}, 130));
            if (tag == null) {
                return false;
            }
            return Integer.parseInt(tag.toString()) == 2;
        }
    }

    /**
     * Request tuning parsed from the nested strategy object. A null object leaves every number at
     * 0 and ratioMap null.
     */
    public static class RequestStrategy {
        private int priority;
        private int loopCount;
        private int batchSize;
        private int timeoutSeconds;
        private int cacheSize;
        private int maxRequests;
        private int retryLimit;
        private int intervalSeconds;
        private int threshold;
        private int delaySeconds;
        private LinkedHashMap<Integer, Integer> ratioMap;

        public RequestStrategy(JSONObject strategyJson) {

            if (strategyJson != null) {
                intervalSeconds = strategyJson.optInt(StringDecoder.decode(new byte[]{}, 241), 0);
                maxRequests = strategyJson.optInt(TextDecoder.decode(new byte[]{}, 135), 0);
                // retryLimit and timeoutSeconds default to 60 when their key is missing; the other
                // numbers default to 0.
                retryLimit = strategyJson.optInt(TextDecoder.decode(new byte[]{}, 147), 60);
                timeoutSeconds = strategyJson.optInt(StringDecoder.decode(new byte[]{}, 111), 60);
                delaySeconds = strategyJson.optInt(TextDecoder.decode(new byte[]{}, 130), 0);
                LinkedHashMap<Integer, Integer> tempRatioMap = new LinkedHashMap<>();
                JSONArray ratioArrayObj = strategyJson.optJSONArray(StringDecoder.decode(new byte[]{}, 186));
                // Each element is a two-number array: the first number becomes the map key and the
                // second its value, and pairs whose first number is not positive are dropped. A
                // repeated key overwrites the value but keeps its first position, e.g.
                // [[3,50],[0,20],[3,70]] gives {3=70}.
                if (ratioArrayObj != null && ratioArrayObj.length() > 0) {
                    for (int i = 0; i < ratioArrayObj.length(); i++) {
                        JSONArray tempArray = ratioArrayObj.optJSONArray(i);
                        int ratioValue = tempArray.optInt(0);
                        int ratioKey = tempArray.optInt(1);
                        if (ratioValue > 0) {
                            tempRatioMap.put(ratioValue, ratioKey);
                        }
                    }
                }
                // When the array is absent or empty, the map is empty rather than null.
                ratioMap = tempRatioMap;
                loopCount = strategyJson.optInt(StringDecoder.decode(new byte[]{}, 42), 0);
                batchSize = strategyJson.optInt(TextDecoder.decode(new byte[]{}, 96), 0);
                cacheSize = strategyJson.optInt(StringDecoder.decode(new byte[]{}, 122), 0);
                priority = strategyJson.optInt(TextDecoder.decode(new byte[]{}, 71), 0);
                threshold = strategyJson.optInt(StringDecoder.decode(new byte[]{}, 149), 0);
            }
        }

        public int getThreshold() {
            return threshold;
        }

        public int getDelaySeconds() {
            return delaySeconds;
        }

        public int getPriority() {
            return priority;
        }

        public int getRetryLimit() {
            return retryLimit;
        }

        public int getMaxRequests() {
            return maxRequests;
        }

        /**
         * Returns the stored map itself, so changes by a caller show up in later toJson output. It
         * is null only when the strategy JSON was null.
         */
        public LinkedHashMap<Integer, Integer> getRatioMap() {
            return ratioMap;
        }

        public int getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public int getIntervalSeconds() {
            return intervalSeconds;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public int getCacheSize() {
            return cacheSize;
        }

        /**
         * Returns a JSONObject so AdSlotConfig.toJson can nest it. ratioMap is written back as
         * [key, value] pairs in insertion order, the same shape the constructor reads, or as an
         * empty array when the map is null or empty. An exception stops the remaining puts and
         * leaves a partial object.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextDecoder.decode(new byte[]{}, 144), intervalSeconds);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 99), maxRequests);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 250), retryLimit);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 29), timeoutSeconds);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 178), delaySeconds);
                JSONArray ratioJsonArray = new JSONArray();
                if (ratioMap != null && !ratioMap.isEmpty()) {
                    for (Integer index : ratioMap.keySet()) {
                        JSONArray tempJsonArray = new JSONArray();
                        tempJsonArray.put(index);
                        tempJsonArray.put(ratioMap.get(index));
                        ratioJsonArray.put(tempJsonArray);
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, 42), ratioJsonArray);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 11), loopCount);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 64), batchSize);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 69), cacheSize);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 201), priority);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 72), threshold);
            } catch (Exception e) {
            }
            return jsonObject;
        }

        public int getBatchSize() {
            return batchSize;
        }
    }
}
