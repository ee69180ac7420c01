/*
 * Reads and writes a crash monitor configuration: four string lists, a list of nested
 * CrashMonitorInfo entries, three tuning numbers with fallbacks and a flags value. readFields
 * rebuilds every list from scratch, and each nested entry parses itself through its own parseJson.
 * writeFields always emits the lists and the three numbers; only flags is conditional. parseJson
 * and toJson cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import lib.strings.secure.codec.text.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorInfoParser implements JsonParser {
   private static void readFields(MonitorConfig config, JSONObject json) {
      if (json != null) {
         // A new list is assigned before the lookup, so after a parse this field is never null: a
         // missing array leaves it empty, and earlier contents are dropped.
         config.crashWhiteList = new ArrayList();
         JSONArray array = json.optJSONArray(TextDecoder.decode(new byte[]{}, 132));
         if (array != null) {
            for(int index = 0; index < array.length(); ++index) {
               // Each array element must be a String for this cast to succeed.
               config.crashWhiteList.add((String)array.opt(index));
            }
         }

         config.ignoreClasses = new ArrayList();
         array = json.optJSONArray(TextDecoder.decode(new byte[]{}, 115));
         if (array != null) {
            for(int index = 0; index < array.length(); ++index) {
               config.ignoreClasses.add((String)array.opt(index));
            }
         }

         config.ignorePackages = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 108));
         if (array != null) {
            for(int index = 0; index < array.length(); ++index) {
               config.ignorePackages.add((String)array.opt(index));
            }
         }

         config.ignoreThreads = new ArrayList();
         array = json.optJSONArray(TextDecoder.decode(new byte[]{}, 30));
         if (array != null) {
            for(int index = 0; index < array.length(); ++index) {
               config.ignoreThreads.add((String)array.opt(index));
            }
         }

         config.appList = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 18));
         if (array != null) {
            for(int index = 0; index < array.length(); ++index) {
               // A fresh CrashMonitorInfo is created for each array element and fills itself from
               // that element's object.
               CrashMonitorInfo info = new CrashMonitorInfo();
               info.parseJson(array.optJSONObject(index));
               config.appList.add(info);
            }
         }

         // defaults are parsed from encoded strings
         config.threshold = json.optInt(TextDecoder.decode(new byte[]{}, 96), (new Integer(TextDecoder.decode(new byte[]{}, 16))).intValue());
         // Threshold, interval and sampleRate use the supplied fallback, not 0, only when their
         // key is absent or not a number.
         config.interval = json.optInt(StringDecoder.decode(new byte[]{}, 246), (new Integer(StringDecoder.decode(new byte[]{}, 192))).intValue());
         config.sampleRate = json.optDouble(StringDecoder.decode(new byte[]{}, 165), (new Double(TextDecoder.decode(new byte[]{}, 37))).doubleValue());
         // Flags has no fallback and reads as 0 when missing, which matches writeFields omitting
         // it at 0.
         config.flags = json.optInt(TextDecoder.decode(new byte[]{}, 240));
      }
   }

   private static JSONObject writeFields(MonitorConfig config, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // These eight values are written unconditionally, so a threshold of 0 or an empty list still
      // produces a key, unlike the zero-skipping used for flags.
      JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 223), config.crashWhiteList);
      JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 44), config.ignoreClasses);
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 37), config.ignorePackages);
      JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 121), config.ignoreThreads);
      // appList holds CrashMonitorInfo objects, and turning them into JSON is left to
      // JsonUtils.putValue.
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 148), config.appList);
      JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 47), config.threshold);
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 8), config.interval);
      JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 184), config.sampleRate);
      if (config.flags != 0) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 205), config.flags);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((MonitorConfig)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      // The returned object is the caller's own instance when one was passed, so the caller sees
      // the new keys in place.
      return writeFields((MonitorConfig)model, json);
   }
}
