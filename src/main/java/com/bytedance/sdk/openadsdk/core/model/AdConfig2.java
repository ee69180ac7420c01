/*
 * Holds ad-display settings as process-wide static fields, plus a small per-ad record built from
 * an ad's JSON. updateFromJson fills the static settings from a nested JSON object, writeSettings
 * persists them to a KeyValueStore, and readSettings restores them. The static getters that take
 * an AdInfo4 reach the per-ad record through getConfig and return fixed defaults when it is
 * absent. The gate methods combine a global on/off switch, when asked to check it, with per-ad
 * flags and a positive configId. The four range lists are shared mutable state, and all three
 * loading paths rewrite them.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.obfuscator.runtime.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import obfuscator.runtime.strings.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries only the values of one ad. The static members hold one settings set shared
 * by every caller.
 */
public class AdConfig2 {
   /**
    * Holds 0 or 1 after updateFromJson, which resets any other value to 1. readSettings keeps
    * whatever value was stored, and only exactly 1 counts as on.
    */
   private static int splashEnabled;
   private static int pageSizeLimit;
   private static int feedEnabled;
   private static int mobileIntervalSeconds;
   private static int timeoutMillis;
   private static int mobileCacheLimit;
   private static int maxPreloadCount;
   /**
    * Read in milliseconds and exposed in whole seconds by getRefreshIntervalSeconds.
    */
   private static int delayMillis;
   private static int wifiIntervalSeconds;
   private static int interactionEnabled;
   private static int videoPreloadEnabled;
   private static int splashCacheLimit;
   private static int rewardCacheLimit;
   private static int maxRetryCount;
   // Each entry is an inclusive {from, to} range.
   private static final ArrayList<int[]> mobileSplashRanges = new ArrayList<>();
   /**
    * These use the same inclusive {from, to} form and are selected by splash versus feed and by
    * wifi versus mobile.
    */
   private static final ArrayList<int[]> wifiSplashRanges = new ArrayList<>();
   private static final ArrayList<int[]> mobileFeedRanges = new ArrayList<>();
   private static final ArrayList<int[]> wifiFeedRanges = new ArrayList<>();
   /**
    * The instance fields are final, are set once in the constructor, and are written back out by
    * toJson.
    */
   private final int type;
   private final int bizType;
   private final int configId;
   private final int priority;
   private final String text;
   private final int showType;

   /**
    * Each field uses an opt getter, so a missing or non-numeric key falls back to a default.
    * configId defaults to -1, text defaults to a fixed string, and the rest default to 0. A
    * default configId of -1 makes every configId > 0 gate fail for that ad.
    */
   public AdConfig2(JSONObject json) {
      this.configId = json.optInt(StringDecoder.decode(new byte[]{}, 56), -1);
      this.priority = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 42), 0);
      this.type = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 250), 0);
      this.showType = json.optInt(StringDecoder.decode(new byte[]{}, 38), 0);
      this.bizType = json.optInt(StringDecoder.decode(new byte[]{}, 229), 0);
      this.text = json.optString(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 44));
   }

   public static int getRefreshIntervalSeconds() {
      // Integer division truncates the value, so 2500 ms gives 2 and any value under 1000 gives 0.
      return delayMillis / 1000;
   }

   public static int getMaxRetryCount() {
      return maxRetryCount;
   }

   public static int getMaxPreloadCount() {
      return maxPreloadCount;
   }

   public static boolean isVideoPreloadEnabled() {
      return videoPreloadEnabled == 1;
   }

   public static boolean isInteractionEnabled() {
      return interactionEnabled == 1;
   }

   public static boolean isFeedEnabled() {
      return feedEnabled == 1;
   }

   public static int getRewardCacheLimit() {
      return rewardCacheLimit;
   }

   public static int getTimeoutMillis() {
      return timeoutMillis;
   }

   /**
    * If the nested object is absent, nothing changes. Each scalar takes its default when its key
    * is missing. The four switches are clamped, so both 5 and -1 become 1. Any exception is
    * swallowed, and assignments made before it stay in place.
    */
   public static void updateFromJson(JSONObject json) {
      JSONObject config = json.optJSONObject(StringDecoder.decode(new byte[]{}, 29));
      if (config != null) {
         try {
            splashEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 176), 1);
            if (splashEnabled < 0 || splashEnabled > 1) {
               splashEnabled = 1;
            }

            feedEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 207), 1);
            if (feedEnabled < 0 || feedEnabled > 1) {
               feedEnabled = 1;
            }

            maxRetryCount = config.optInt(StringDecoder.decode(new byte[]{}, 193), 3);
            pageSizeLimit = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 10), 2);
            maxPreloadCount = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 234), 5);
            splashCacheLimit = config.optInt(StringDecoder.decode(new byte[]{}, 198), 0);
            mobileCacheLimit = config.optInt(StringDecoder.decode(new byte[]{}, 5), 3);
            wifiIntervalSeconds = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 79), 3);
            mobileIntervalSeconds = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 136), 3);
            videoPreloadEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 167), 1);
            if (videoPreloadEnabled < 0 || videoPreloadEnabled > 1) {
               videoPreloadEnabled = 1;
            }

            rewardCacheLimit = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 1), 3);
            interactionEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 132), 1);
            if (interactionEnabled < 0 || interactionEnabled > 1) {
               interactionEnabled = 1;
            }

            timeoutMillis = config.optInt(SecondaryStringDecoder.decode(new byte[]{}, 172), 5000);
            delayMillis = config.optInt(StringDecoder.decode(new byte[]{}, 190), 0);
            JSONArray mobileSplashArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, 176));
            // A non-empty array replaces the whole list. Entries that are not exactly two elements
            // are skipped, and non-numeric elements read as 0. For example, [[0,100],[5]] yields
            // only {0,100}. If every entry is malformed, the list ends up empty.
            if (mobileSplashArray != null && mobileSplashArray.length() > 0) {
               mobileSplashRanges.clear();

               for(int index = 0; index < mobileSplashArray.length(); ++index) {
                  JSONArray range = mobileSplashArray.optJSONArray(index);
                  if (range != null && range.length() == 2) {
                     mobileSplashRanges.add(new int[]{range.optInt(0), range.optInt(1)});
                  }
               }
            } else {
               // A missing or empty array appends {0,500} to the current list without clearing it
               // first.
               mobileSplashRanges.add(new int[]{0, 500});
            }

            JSONArray wifiSplashArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, 168));
            if (wifiSplashArray != null && wifiSplashArray.length() > 0) {
               wifiSplashRanges.clear();

               for(int index = 0; index < wifiSplashArray.length(); ++index) {
                  JSONArray range = wifiSplashArray.optJSONArray(index);
                  if (range != null && range.length() == 2) {
                     wifiSplashRanges.add(new int[]{range.optInt(0), range.optInt(1)});
                  }
               }
            } else {
               wifiSplashRanges.add(new int[]{0, 500});
            }

            JSONArray mobileFeedArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, 60));
            if (mobileFeedArray != null && mobileFeedArray.length() > 0) {
               mobileFeedRanges.clear();

               for(int index = 0; index < mobileFeedArray.length(); ++index) {
                  JSONArray range = mobileFeedArray.optJSONArray(index);
                  if (range != null && range.length() == 2) {
                     mobileFeedRanges.add(new int[]{range.optInt(0), range.optInt(1)});
                  }
               }
            } else {
               // The same replace-or-append rule applies to mobile feed ranges.
               mobileFeedRanges.add(new int[]{0, 500});
            }

            JSONArray wifiFeedArray = config.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 255));
            if (wifiFeedArray != null && wifiFeedArray.length() > 0) {
               wifiFeedRanges.clear();

               for(int index = 0; index < wifiFeedArray.length(); ++index) {
                  JSONArray range = wifiFeedArray.optJSONArray(index);
                  if (range != null && range.length() == 2) {
                     wifiFeedRanges.add(new int[]{range.optInt(0), range.optInt(1)});
                  }
               }
            } else {
               // Reaching this line ends the method with the same effect as falling through.
               wifiFeedRanges.add(new int[]{0, 500});
               return;
            }
         } catch (Exception e) {
         }
      }

   }

   /**
    * Read by callers as stored, with no clamping at any point.
    */
   public static int getPageSizeLimit() {
      return pageSizeLimit;
   }

   /**
    * Returns 0 when the ad is null or has no per-ad record.
    */
   public static int getShowType(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      return config == null ? 0 : config.showType;
   }

   public static int getBizType(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      return config == null ? 0 : config.bizType;
   }

   /**
    * Returns -1 when there is no record, which keeps every configId > 0 gate closed.
    */
   public static int getConfigId(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      return config == null ? -1 : config.configId;
   }

   /**
    * true selects the wifi interval and false selects the mobile one. Both default to 3 in
    * updateFromJson and readSettings.
    */
   public static int getIntervalSeconds(boolean wifi) {
      return wifi ? wifiIntervalSeconds : mobileIntervalSeconds;
   }

   /**
    * Does a null-safe lookup. A null ad yields null, and each caller then substitutes its own
    * default.
    */
   private static AdConfig2 getConfig(AdInfo4 adInfo) {
      return adInfo == null ? null : adInfo.getXjInfo();
   }

   public static String getText(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      // Returns a fixed default string when the ad has no record.
      return config == null ? StringDecoder.decode(new byte[]{}, 230) : config.text;
   }

   /**
    * When checkSwitch is true, the global splash switch must be 1. The ad then also needs priority
    * exactly 1 and a positive configId. When checkSwitch is false, only the per-ad test runs.
    */
   private static boolean canShowSplash(AdInfo4 adInfo, boolean checkSwitch) {
      if (checkSwitch && splashEnabled != 1) {
         return false;
      } else {
         return getPriority(adInfo) == 1 && getConfigId(adInfo) > 0;
      }
   }

   /**
    * Works like canShowSplash but is governed by feedEnabled. An ad with no record has priority 0
    * and so fails.
    */
   private static boolean canShowFeedAd(AdInfo4 adInfo, boolean checkSwitch) {
      if (checkSwitch && feedEnabled != 1) {
         return false;
      } else {
         return getPriority(adInfo) == 1 && getConfigId(adInfo) > 0;
      }
   }

   /**
    * Scans the list in order and returns on the first range containing the value, with both ends
    * inclusive. With {0,500}, 500 passes and 501 fails. An empty list always gives false.
    */
   private static boolean isInFeedRange(boolean wifi, int value) {
      Iterator iterator;
      if (wifi) {
         iterator = wifiFeedRanges.iterator();

         while(iterator.hasNext()) {
            int[] range = (int[])iterator.next();
            if (value >= range[0] && value <= range[1]) {
               return true;
            }
         }
      } else {
         iterator = mobileFeedRanges.iterator();

         while(iterator.hasNext()) {
            int[] range = (int[])iterator.next();
            if (value >= range[0] && value <= range[1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Writes the fourteen scalars first, then each non-empty range list as a string set. An empty
    * list is skipped, so any set stored earlier under that key is left as it was. An exception
    * stops the remaining writes without any signal.
    */
   public static void writeSettings(KeyValueStore store) {
      try {
         store.putInt(StringDecoder.decode(new byte[]{}, 229), splashEnabled);
         store.putInt(StringDecoder.decode(new byte[]{}, 25), feedEnabled);
         store.putInt(StringDecoder.decode(new byte[]{}, 92), maxRetryCount);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 222), pageSizeLimit);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 89), maxPreloadCount);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 56), splashCacheLimit);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 1), mobileCacheLimit);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 135), wifiIntervalSeconds);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 149), mobileIntervalSeconds);
         store.putInt(StringDecoder.decode(new byte[]{}, 94), videoPreloadEnabled);
         store.putInt(StringDecoder.decode(new byte[]{}, 63), rewardCacheLimit);
         store.putInt(StringDecoder.decode(new byte[]{}, 35), interactionEnabled);
         store.putInt(SecondaryStringDecoder.decode(new byte[]{}, 132), timeoutMillis);
         store.putInt(StringDecoder.decode(new byte[]{}, 5), delayMillis);
         // Ranges are stored as "from<separator>to" strings.
         if (!mobileSplashRanges.isEmpty()) {
            // Using a HashSet drops duplicate ranges and loses their order. The order does not
            // matter for the membership checks, which accept a value matching any range.
            Set<String> rangeSet = new HashSet<>();
            for (int[] range : mobileSplashRanges) {
               if (range != null && range.length == 2) {
                  // Entries that are null or not two elements long are left out of the stored set.
                  rangeSet.add(range[0] + SecondaryStringDecoder.decode(new byte[]{}, 177) + range[1]);
               }
            }

            store.putStringSet(StringDecoder.decode(new byte[]{}, 234), rangeSet);
         }

         if (!wifiSplashRanges.isEmpty()) {
            Set<String> rangeSet = new HashSet<>();
            for (int[] range : wifiSplashRanges) {
               if (range != null && range.length == 2) {
                  rangeSet.add(range[0] + SecondaryStringDecoder.decode(new byte[]{}, 50) + range[1]);
               }
            }

            store.putStringSet(StringDecoder.decode(new byte[]{}, 55), rangeSet);
         }

         if (!mobileFeedRanges.isEmpty()) {
            Set<String> rangeSet = new HashSet<>();
            for (int[] range : mobileFeedRanges) {
               if (range != null && range.length == 2) {
                  rangeSet.add(range[0] + StringDecoder.decode(new byte[]{}, 207) + range[1]);
               }
            }

            store.putStringSet(SecondaryStringDecoder.decode(new byte[]{}, 213), rangeSet);
         }

         if (!wifiFeedRanges.isEmpty()) {
            Set<String> rangeSet = new HashSet<>();
            for (int[] range : wifiFeedRanges) {
               if (range != null && range.length == 2) {
                  rangeSet.add(range[0] + StringDecoder.decode(new byte[]{}, 120) + range[1]);
               }
            }

            store.putStringSet(StringDecoder.decode(new byte[]{}, 225), rangeSet);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Puts the six instance fields into the caller's object. A JSONException is swallowed, leaving
    * the keys already written in place.
    */
   public void toJson(JSONObject json) {
      try {
         json.put(SecondaryStringDecoder.decode(new byte[]{}, 252), this.configId);
         json.put(StringDecoder.decode(new byte[]{}, 252), this.priority);
         json.put(SecondaryStringDecoder.decode(new byte[]{}, 203), this.type);
         json.put(StringDecoder.decode(new byte[]{}, 250), this.showType);
         json.put(StringDecoder.decode(new byte[]{}, 12), this.bizType);
         json.put(SecondaryStringDecoder.decode(new byte[]{}, 15), this.text);
      } catch (JSONException e) {
      }
   }

   public static int getType(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      return config == null ? 0 : config.type;
   }

   /**
    * This overload is governed by interactionEnabled and requires bizType exactly 1 and a positive
    * configId.
    */
   public static boolean isAdAllowed(AdInfo4 adInfo, boolean checkSwitch) {
      if (checkSwitch && interactionEnabled != 1) {
         return false;
      } else {
         return getBizType(adInfo) == 1 && getConfigId(adInfo) > 0;
      }
   }

   public static boolean isAdAllowed(boolean splash, AdInfo4 adInfo, boolean checkSwitch) {
      // Returns true if any gate passes. The checks short-circuit in this order: canShowAd,
      // canPreloadVideo, then the interaction check.
      return canShowAd(splash, adInfo, checkSwitch) || canPreloadVideo(adInfo, checkSwitch) || isAdAllowed(adInfo, checkSwitch);
   }

   public static boolean isSplashEnabled() {
      return splashEnabled == 1;
   }

   /**
    * true selects splashCacheLimit, which defaults to 0. false selects mobileCacheLimit, which
    * defaults to 3.
    */
   public static int getCacheLimit(boolean splash) {
      return splash ? splashCacheLimit : mobileCacheLimit;
   }

   /**
    * splash chooses the splash range lists and wifi chooses between the wifi and mobile list.
    */
   public static boolean isInRange(boolean splash, boolean wifi, int value) {
      return splash ? isInSplashRange(wifi, value) : isInFeedRange(wifi, value);
   }

   /**
    * Uses the same first-match, inclusive scan as isInFeedRange, over the splash lists.
    */
   private static boolean isInSplashRange(boolean wifi, int value) {
      Iterator iterator;
      if (wifi) {
         iterator = wifiSplashRanges.iterator();

         while(iterator.hasNext()) {
            int[] range = (int[])iterator.next();
            if (value >= range[0] && value <= range[1]) {
               return true;
            }
         }
      } else {
         iterator = mobileSplashRanges.iterator();

         while(iterator.hasNext()) {
            int[] range = (int[])iterator.next();
            if (value >= range[0] && value <= range[1]) {
               return true;
            }
         }
      }

      return false;
   }

   public static boolean isDue(int seconds, AdInfo4 adInfo, boolean wifi) {
      // Treats showType as a millisecond threshold, lowered by the network interval. For example,
      // with showType 10000, seconds 8 and a wifi interval of 3, the test is 8000 >= 10000 - 3000,
      // which is true. A showType of 0 or less, including the no-record case, is never due.
      return getShowType(adInfo) > 0 && seconds * 1000 >= getShowType(adInfo) - getIntervalSeconds(wifi) * 1000;
   }

   public static boolean isDue(int seconds, AdInfo4 adInfo) {
      // Compares against showType with no interval. For example, seconds 10 and showType 10000
      // gives 10000 >= 10000, which is true, while seconds 9 gives false.
      return getShowType(adInfo) > 0 && seconds * 1000 >= getShowType(adInfo);
   }

   /**
    * Restores the scalars using the same defaults as updateFromJson, but does not clamp the
    * switches. A range list is replaced only when its stored set exists and is non-empty.
    * Otherwise the in-memory list is kept.
    */
   public static void readSettings(KeyValueStore store) {
      try {
         splashEnabled = store.getInt(StringDecoder.decode(new byte[]{}, 125), 1);
         feedEnabled = store.getInt(StringDecoder.decode(new byte[]{}, 137), 1);
         maxRetryCount = store.getInt(SecondaryStringDecoder.decode(new byte[]{}, 169), 3);
         pageSizeLimit = store.getInt(StringDecoder.decode(new byte[]{}, 186), 2);
         maxPreloadCount = store.getInt(StringDecoder.decode(new byte[]{}, 29), 5);
         splashCacheLimit = store.getInt(SecondaryStringDecoder.decode(new byte[]{}, 14), 0);
         mobileCacheLimit = store.getInt(StringDecoder.decode(new byte[]{}, 223), 3);
         wifiIntervalSeconds = store.getInt(StringDecoder.decode(new byte[]{}, 94), 3);
         mobileIntervalSeconds = store.getInt(StringDecoder.decode(new byte[]{}, 229), 3);
         videoPreloadEnabled = store.getInt(SecondaryStringDecoder.decode(new byte[]{}, 86), 1);
         rewardCacheLimit = store.getInt(SecondaryStringDecoder.decode(new byte[]{}, 58), 3);
         interactionEnabled = store.getInt(StringDecoder.decode(new byte[]{}, 67), 1);
         timeoutMillis = store.getInt(SecondaryStringDecoder.decode(new byte[]{}, 60), 5000);
         delayMillis = store.getInt(StringDecoder.decode(new byte[]{}, 200), 0);
         Set<String> mobileSplashSet = store.getStringSet(StringDecoder.decode(new byte[]{}, 130), null);
         if (mobileSplashSet != null && !mobileSplashSet.isEmpty()) {
            mobileSplashRanges.clear();
            Iterator iterator = mobileSplashSet.iterator();

            while(iterator.hasNext()) {
               String entry = (String)iterator.next();
               // Entries that do not split into exactly two parts are skipped. A non-numeric part
               // makes parseInt throw. The outer catch then ends the method, leaving this list
               // cleared but only partly rebuilt and the later lists untouched.
               String[] parts = entry.split(StringDecoder.decode(new byte[]{}, 7));
               if (parts.length == 2) {
                  mobileSplashRanges.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
               }
            }
         }

         Set<String> wifiSplashSet = store.getStringSet(StringDecoder.decode(new byte[]{}, 191), null);
         if (wifiSplashSet != null && !wifiSplashSet.isEmpty()) {
            wifiSplashRanges.clear();
            Iterator iterator = wifiSplashSet.iterator();

            while(iterator.hasNext()) {
               String entry = (String)iterator.next();
               String[] parts = entry.split(StringDecoder.decode(new byte[]{}, 207));
               if (parts.length == 2) {
                  wifiSplashRanges.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
               }
            }
         }

         Set<String> mobileFeedSet = store.getStringSet(SecondaryStringDecoder.decode(new byte[]{}, 223), null);
         if (mobileFeedSet != null && !mobileFeedSet.isEmpty()) {
            mobileFeedRanges.clear();
            Iterator iterator = mobileFeedSet.iterator();

            while(iterator.hasNext()) {
               String entry = (String)iterator.next();
               String[] parts = entry.split(SecondaryStringDecoder.decode(new byte[]{}, 4));
               if (parts.length == 2) {
                  mobileFeedRanges.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
               }
            }
         }

         // The wifi feed set is restored last, so any earlier parse failure leaves it unchanged.
         Set<String> wifiFeedSet = store.getStringSet(StringDecoder.decode(new byte[]{}, 164), null);
         if (wifiFeedSet != null && !wifiFeedSet.isEmpty()) {
            wifiFeedRanges.clear();
            Iterator iterator = wifiFeedSet.iterator();

            while(iterator.hasNext()) {
               String entry = (String)iterator.next();
               String[] parts = entry.split(StringDecoder.decode(new byte[]{}, 2));
               if (parts.length == 2) {
                  wifiFeedRanges.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
               }
            }
         }
      } catch (Exception e) {
      }

   }

   /**
    * Returns 0 when there is no record, so the splash and feed gates fail for such ads.
    */
   public static int getPriority(AdInfo4 adInfo) {
      AdConfig2 config = getConfig(adInfo);
      return config == null ? 0 : config.priority;
   }

   /**
    * Routes to the splash or feed gate. Each one honours checkSwitch against its own global
    * switch.
    */
   public static boolean canShowAd(boolean splash, AdInfo4 adInfo, boolean checkSwitch) {
      return splash ? canShowSplash(adInfo, checkSwitch) : canShowFeedAd(adInfo, checkSwitch);
   }

   /**
    * Governed by videoPreloadEnabled. The ad also needs type exactly 1 and a positive configId.
    */
   public static boolean canPreloadVideo(AdInfo4 adInfo, boolean checkSwitch) {
      if (checkSwitch && videoPreloadEnabled != 1) {
         return false;
      } else {
         return getType(adInfo) == 1 && getConfigId(adInfo) > 0;
      }
   }
}
