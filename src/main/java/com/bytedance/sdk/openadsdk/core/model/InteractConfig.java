/*
 * Reads four interaction settings from a nested object inside an ad's JSON, and canInteract
 * decides whether an ad qualifies for that interaction. The static getters fetch the instance
 * through AdSettings.getExtraConfig and return 0 or false when it is null. writeJson nests the
 * values back under one key of a caller's object.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.stringguard.codec.text.StringDecoder;

import stringguard.runtime.codec.support.decode.KeyedStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractConfig {
   private boolean enabled;
   private boolean autoClose;
   private int maxTimes;
   private int intervalSec;

   /**
    * The outer json must be non-null. A missing nested object leaves enabled and autoClose false
    * and both counts 0.
    */
   public InteractConfig(JSONObject json) {
      JSONObject configJson = json.optJSONObject(StringDecoder.decode(new byte[] {}, 173));
      if (configJson == null) {
         return;
      }
      this.enabled = configJson.optBoolean(StringDecoder.decode(new byte[] {}, 128), false);
      this.autoClose = configJson.optBoolean(StringDecoder.decode(new byte[] {}, 20), false);
      this.maxTimes = configJson.optInt(StringDecoder.decode(new byte[] {}, 105), 0);
      this.intervalSec = configJson.optInt(KeyedStringDecoder.decode(new byte[] {}, 151), 0);
   }

   /**
    * Returns an empty string for a null ad, otherwise the ad's material text. canInteract requires
    * it to be non-empty.
    */
   public static String getMaterialId(AdInfo4 adInfo) {
      if (adInfo == null) {
         return "";
      }
      return adInfo.getMaterialText();
   }

   public static int getMaxTimes(AdInfo4 adInfo) {
      InteractConfig config = AdSettings.getExtraConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.maxTimes;
   }

   public static int getIntervalSec(AdInfo4 adInfo) {
      InteractConfig config = AdSettings.getExtraConfig(adInfo);
      if (config == null) {
         return 0;
      }
      return config.intervalSec;
   }

   public static boolean isAutoClose(AdInfo4 adInfo) {
      InteractConfig config = AdSettings.getExtraConfig(adInfo);
      if (config == null) {
         return false;
      }
      return config.autoClose;
   }

   /**
    * A null target is ignored. A JSONException is logged with a decoded prefix, and the target
    * then gets no nested object, since that put comes last.
    */
   public void writeJson(JSONObject json) {
      if (json == null) {
         return;
      }
      JSONObject configJson = new JSONObject();
      try {
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 94), this.enabled);
         configJson.put(StringDecoder.decode(new byte[] {}, 79), this.autoClose);
         configJson.put(KeyedStringDecoder.decode(new byte[] {}, 167), this.maxTimes);
         configJson.put(StringDecoder.decode(new byte[] {}, 76), this.intervalSec);
         json.put(KeyedStringDecoder.decode(new byte[] {}, 197), configJson);
      } catch (JSONException e) {
         Logger2.logMessage(new StringBuilder(KeyedStringDecoder.decode(new byte[] {}, 158)).append(e.getMessage()).toString());
      }
   }

   /**
    * Checks run in order and the first failure returns false. They require a config with enabled
    * set, display type not 1, and not display type 2 with render type 3 or 7. The ia value must be
    * 5 or 15, and the material text must be non-empty. For example, display type 2 with render
    * type 1 and ia 15 passes through to the material check.
    */
   public static boolean canInteract(AdInfo4 adInfo) {
      InteractConfig config = AdSettings.getExtraConfig(adInfo);
      if (config == null) {
         return false;
      }
      if (!config.enabled) {
         return false;
      }
      if (ExpressAdConfig.getDisplayType(adInfo) == 1) {
         return false;
      }
      if (ExpressAdConfig.getDisplayType(adInfo) == 2 && ExpressAdConfig.getRenderType(adInfo) == 3) {
         return false;
      }
      if (ExpressAdConfig.getDisplayType(adInfo) == 2 && ExpressAdConfig.getRenderType(adInfo) == 7) {
         return false;
      }
      if (adInfo.getIaValue() != 5 && adInfo.getIaValue() != 15) {
         return false;
      }
      return !TextUtils.isEmpty(getMaterialId(adInfo));
   }
}
