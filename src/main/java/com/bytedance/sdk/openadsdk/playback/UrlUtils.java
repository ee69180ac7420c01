/*
 * Splits a URL into a base and a map of query pairs, then rebuilds it with one particular
 * parameter moved to the front. parseUrl produces a ParsedUrl, rebuildUrl copies its pairs into an
 * insertion-ordered map, and appendParams joins the base and pairs back into a string. Keys and
 * values are copied as raw text with no decoding or encoding.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.text.codec.common.TextDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import app.text.crypto.codec.strings.StringDecoder;

public class UrlUtils {
   public static String rebuildUrl(String videoUrl) {
      // parseUrl never returns null. For null or blank input baseUrl is null, so the rebuilt
      // result is an empty string.
      UrlUtils.ParsedUrl parsedUrl = parseUrl(videoUrl);
      LinkedHashMap orderedParams = new LinkedHashMap();
      if (parsedUrl.params != null) {
         // When that key is present, its value goes first in the ordered map. The rest follow in
         // HashMap iteration order, which is unspecified, so their order in the output may differ
         // from the input.
         if (parsedUrl.params.containsKey(StringDecoder.decode(new byte[]{}, 230))) {
            orderedParams.put(TextDecoder.decode(new byte[]{118}, 128), parsedUrl.params.get(TextDecoder.decode(new byte[]{118}, 240)));
            parsedUrl.params.remove(StringDecoder.decode(new byte[]{}, 42));
         }

         Iterator iterator = parsedUrl.params.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            orderedParams.put(entry.getKey(), entry.getValue());
         }
      }

      return appendParams(parsedUrl.baseUrl, orderedParams);
   }

   public static com.bytedance.sdk.openadsdk.playback.UrlUtils.ParsedUrl parseUrl(String url) {
      UrlUtils.ParsedUrl parsedUrl = new UrlUtils.ParsedUrl();
      if (url == null) {
         return parsedUrl;
      } else {
         url = url.trim();
         if (url.equals("")) {
            return parsedUrl;
         } else {
            // Only the first two parts are used, so anything after a second separator is dropped.
            String[] parts = url.split(StringDecoder.decode(new byte[]{}, 206));
            parsedUrl.baseUrl = parts[0];
            int length = parts.length;
            // With no query part, params stays null and rebuildUrl returns just the base.
            if (length == 1) {
               return parsedUrl;
            } else {
               String[] pairs = parts[1].split(TextDecoder.decode(new byte[]{38}, 112));
               parsedUrl.params = new HashMap();

               for(int i = 0; i < pairs.length; ++i) {
                  // A pair that splits into fewer than two pieces, such as a key with no value, is
                  // dropped. With more than two pieces only the second is kept, and a repeated key
                  // keeps its last value.
                  String[] keyValue = pairs[i].split(TextDecoder.decode(new byte[]{61}, 176));
                  if (keyValue.length >= 2) {
                     parsedUrl.params.put(keyValue[0], keyValue[1]);
                  }
               }

               return parsedUrl;
            }
         }
      }
   }

   /**
    * A null base gives an empty string. A null or empty map returns the base unchanged.
    */
   private static String appendParams(final String s, final LinkedHashMap<String, String> linkedHashMap) {
      StringBuilder sb = new StringBuilder();
      boolean hasQuery = false;
      if (s == null) {
         return sb.toString();
      } else {
         sb.append(s);
         // If the base already contains either marker, the first pair is joined with the pair
         // separator instead of the query-start marker.
         if (s.contains(StringDecoder.decode(new byte[]{}, 60)) || s.contains(StringDecoder.decode(new byte[]{}, 29))) {
            hasQuery = true;
         }

         int queryStarted = hasQuery ? 1 : 0;
         if (linkedHashMap == null) {
            return sb.toString();
         } else if (linkedHashMap.size() <= 0) {
            return sb.toString();
         } else {
            final Iterator<String> iterator = linkedHashMap.keySet().iterator();
            while (iterator.hasNext()) {
               final String key = (String)iterator.next();
               if (queryStarted == 0) {
                  sb.append(StringDecoder.decode(new byte[]{}, 84));
                  queryStarted = 1;
               }
               else {
                  sb.append(TextDecoder.decode(new byte[]{38}, 96));
               }
               sb.append(key);
               sb.append(StringDecoder.decode(new byte[]{}, 196));
               sb.append((String)linkedHashMap.get(key));
            }
            return sb.toString();
         }
      }
   }

   /**
    * Both fields stay null until parseUrl sets them; params is created only when a query part
    * exists.
    */
   public static class ParsedUrl {
      public String baseUrl;
      public Map<String, String> params;
   }
}
