/*
 * Holds per-ad integer and string settings parsed from a JSON object, and offers a static accessor
 * for each that finds the config through AdInfo4.getAdConfig. When the ad or its config is null,
 * each accessor returns a fixed fallback instead. The constructor reads every field with optInt or
 * optString, using keys produced by StringDecoder or KeyedStringDecoder, so an absent key keeps
 * the field's initial value. It then passes the title and source URL to UgenoAdHelper. writeJson
 * copies the current values into a nested object under one key of a caller's JSON. Boolean
 * accessors compare a flag with 1, so any other number counts as off.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.stringguard.codec.text.StringDecoder;

import stringguard.runtime.codec.support.decode.KeyedStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

   /**
    * Each initial value equals the optInt fallback the constructor passes for that field, so a
    * null object and a missing key give the same value.
    */
   private int frequency = 0;
   private int cacheEnabled = 1;
   private int autoPlay = 1;
   private int flowType = 1;
   private int cacheSize = 1;
   private int platform = 1;
   private int lockScreen = 0;
   private int skipAllowed = 0;
   private int preloadMode = 0;
   private int timeoutMs = 300;
   private int maxCount = -1;
   private int enabled = 1;
   private int retryCount = 1;
   // Size in megabytes; converted to bytes by getSizeBytes
   private int sizeMb = 30;
   private int forced = 0;
   private int interceptFlag = 0;
   private int dataLimit = 0;
   private int reportLevel = 0;
   /**
    * adTitle and sourceUrl stay null when the constructor gets null, so getAdTitle and
    * getSourceUrl can return null then. They return an empty string only when no config is found
    * at all.
    */
   private String adTitle;
   private String sourceUrl;
   private int dialogStyle = 0;

   public AdConfig(JSONObject obj) {
      // A null object keeps every initial value and skips the UgenoAdHelper call at the end.
      if (obj == null) {
         return;
      }
      // optInt gives the fallback when the key is missing or its value cannot be read as a number.
      this.platform = obj.optInt(StringDecoder.decode(new byte[] {}, 221), 1);
      this.lockScreen = obj.optInt(StringDecoder.decode(new byte[] {}, 141), 0);
      this.skipAllowed = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 116), 0);
      this.preloadMode = obj.optInt(StringDecoder.decode(new byte[] {}, 11), 0);
      this.timeoutMs = obj.optInt(StringDecoder.decode(new byte[] {}, 81), 300);
      this.maxCount = obj.optInt(StringDecoder.decode(new byte[] {}, 31), -1);
      this.enabled = obj.optInt(StringDecoder.decode(new byte[] {}, 194), 1);
      this.frequency = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 244), 0);
      this.cacheEnabled = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 1), 1);
      this.autoPlay = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 254), 1);
      this.flowType = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 21), 1);
      this.cacheSize = obj.optInt(StringDecoder.decode(new byte[] {}, 54), 1);
      this.retryCount = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 4), 1);
      this.sizeMb = obj.optInt(StringDecoder.decode(new byte[] {}, 85), 30);
      this.forced = obj.optInt(StringDecoder.decode(new byte[] {}, 230), 0);
      this.interceptFlag = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 223), 0);
      // In the main process dataLimit is forced to 0 whatever the JSON holds, and only other
      // processes read it from the object.
      if (ProcessUtils.isMainProcess()) {
         dataLimit = 0;
      } else {
         dataLimit = obj.optInt(KeyedStringDecoder.decode(new byte[] {}, 253), 0);
      }
      this.reportLevel = obj.optInt(StringDecoder.decode(new byte[] {}, 109), 0);
      this.dialogStyle = obj.optInt(StringDecoder.decode(new byte[] {}, 137), 0);
      // optString yields an empty string, not null, when the key is absent.
      this.adTitle = obj.optString(KeyedStringDecoder.decode(new byte[] {}, 225));
      this.sourceUrl = obj.optString(StringDecoder.decode(new byte[] {}, 101));
      // Runs on each construction from a non-null object, after both strings are read.
      UgenoAdHelper.setConfig(this.adTitle, this.sourceUrl);
   }

   public static boolean isAdEnabled(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return false;
      }
      return config.enabled == 1;
   }

   /**
    * Shared lookup for every static accessor; a null ad and an ad without a config both lead to
    * that accessor's fallback.
    */
   private static AdConfig getConfig(AdInfo4 adInfo) {
      if (adInfo == null) {
         return null;
      }
      return adInfo.getAdConfig();
   }

   public static String getSourceUrl(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return "";
      }
      return config.sourceUrl;
   }

   public static int getLockScreen(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.lockScreen;
   }

   public static int getRetryCount(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.retryCount;
   }

   public static boolean isPreloadMode(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return false;
      }
      return config.preloadMode == 1;
   }

   public static int getFrequency(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.frequency;
   }

   public static int getFlowType(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.flowType;
   }

   public static boolean isForced(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      // Null-safe in one expression: no config means false, as in isIntercepting.
      return config != null && config.forced == 1;
   }

   public static String buildCacheKey(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         // With no config the key is one fixed decoded string, independent of reportLevel and
         // dbName.
         return KeyedStringDecoder.decode(new byte[] {}, 4);
      }

      int reportLevel = config.getReportLevel();
      String dbName = adInfo.getDbName();
      // Report level 1 with a non-null dbName maps to a second fixed string. Every other case
      // builds prefix + reportLevel + separator + dbName. For example, level 2 with a null dbName
      // appends the text "null", because StringBuilder.append writes null Strings that way.
      if (reportLevel == 1 && dbName != null) {
         return KeyedStringDecoder.decode(new byte[] {}, 115);
      }

      return new StringBuilder(StringDecoder.decode(new byte[] {}, 82)).append(reportLevel).append(KeyedStringDecoder.decode(new byte[] {}, 51)).append(dbName).toString();
   }

   public static int getCacheEnabled(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.cacheEnabled;
   }

   public static int getAutoPlay(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.autoPlay;
   }

   public static int getSizeBytes(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 30 * 1024 * 1024;
      }
      // Megabytes times 1024 twice: 30 gives 31,457,280 bytes. A value of 2048 or more exceeds int
      // range and wraps.
      return config.sizeMb * 1024 * 1024;
   }

   public static int getPlatform(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.platform;
   }

   public static int getReportLevelValue(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.getReportLevel();
   }

   public static String getAdTitle(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return "";
      }
      return config.adTitle;
   }

   public static int getDataLimitOf(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.dataLimit;
   }

   public static boolean isSkipAllowed(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return false;
      }
      return config.skipAllowed == 1;
   }

   public static int getTimeoutMs(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 300;
      }
      return config.timeoutMs;
   }

   public static boolean isIntercepting(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      return config != null && config.interceptFlag == 1;
   }

   public static int getMaxCount(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return -1;
      }
      return config.maxCount;
   }

   /** How a download asks first: -1 as the settings say, 0 never, 2 unless on Wi-Fi, 3 always, else by size. */
   public static int getConfirmMode(AdInfo4 adInfo) {
      // With no config the mode is 0.
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.dialogStyle;
   }

   public static int getCacheSize(AdInfo4 adInfo) {
      AdConfig config = getConfig(adInfo);
      if (config == null) {
         return 1;
      }
      return config.cacheSize;
   }

   /**
    * Instance getters; buildCacheKey and getReportLevelValue read the report level through
    * getReportLevel.
    */
   public int getDataLimit() {
      return this.dataLimit;
   }

   public int getReportLevel() {
      return this.reportLevel;
   }

   public int getLockScreenFlag() {
      return this.lockScreen;
   }

   public int getCacheEnabledFlag() {
      return this.cacheEnabled;
   }

   /**
    * Any JSONException is logged and swallowed. Because the nested object is attached last, the
    * caller's object is left unchanged when an inner put fails.
    */
   public void writeJson(JSONObject json) {
      try {
         JSONObject configJson = new JSONObject();
         configJson.put(StringDecoder.decode(new byte[] {}, 58), this.platform);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 223), this.lockScreen);
         configJson.put(StringDecoder.decode(new byte[] {}, 232), this.maxCount);
         configJson.put(StringDecoder.decode(new byte[] {}, 129), this.skipAllowed);
         configJson.put(StringDecoder.decode(new byte[] {}, 51), this.preloadMode);
         configJson.put(StringDecoder.decode(new byte[] {}, 181), this.timeoutMs);
         configJson.put(StringDecoder.decode(new byte[] {}, 141), this.enabled);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 3), this.frequency);
         configJson.put(StringDecoder.decode(new byte[] {}, 98), this.cacheEnabled);
         configJson.put(StringDecoder.decode(new byte[] {}, 175), this.autoPlay);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 67), this.flowType);
         configJson.put(StringDecoder.decode(new byte[] {}, 120), this.cacheSize);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 94), this.retryCount);
         configJson.put(StringDecoder.decode(new byte[] {}, 113), this.sizeMb);
         configJson.put(StringDecoder.decode(new byte[] {}, 216), this.forced);
         configJson.put(StringDecoder.decode(new byte[] {}, 3), this.interceptFlag);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 233), this.dataLimit);
         configJson.put(StringDecoder.decode(new byte[] {}, 3), this.reportLevel);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 239), this.adTitle);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 37), this.sourceUrl);
         configJson.put(StringDecoder.decode(new byte[] {}, 179), this.dialogStyle);
         json.put(KeyedStringDecoder.decode(new byte[] {}, 45), configJson);
      } catch (JSONException e) {
         Logger2.logThrowable(e);
      }
   }

   /**
    * Same test as isAdEnabled, but on an instance already in hand, so there is no null fallback.
    */
   public boolean isEnabled() {
      return this.enabled == 1;
   }
}
