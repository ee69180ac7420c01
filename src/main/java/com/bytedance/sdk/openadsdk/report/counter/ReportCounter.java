/*
 * Counts ad events in memory and turns the counts into JSON. recordEvent checks the event name and
 * a plugin readiness gate, then derives an ad-type key and a source key from the ad. It passes
 * them to one of eleven private recorders, and each recorder hands increment a fixed counter key.
 * increment and toJson share one static three-level map. Within this class entries are only added
 * or incremented, never removed, so toJson reports totals built up since the class was loaded.
 */
package com.bytedance.sdk.openadsdk.report.counter;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.plugin3.AdPluginService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportCounter {
    // ad type -> source -> counter key -> count
    private static Map<String, Map<String, Map<String, Integer>>> counters = new HashMap<>();

    /**
     * A null or empty event name is ignored. Otherwise the name is compared against eleven fixed
     * names in order, and the first match chooses the recorder. A name that matches none is
     * dropped without touching any counter.
     */
    public static void recordEvent(String type, AdInfo4 adInfo) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        AdPluginService plugin = AutoService.getService(AdPluginService.class);
        // Counting goes ahead when no plugin service is registered or when the registered one
        // reports ready; only a present but not-ready plugin blocks the event.
        boolean isConvertible = plugin == null || plugin.isReady();
        if (!isConvertible) {
            return;
        }
        try {
            // String.valueOf turns the int interaction type into a key such as "5", so the
            // top-level key is never null.
            String adType = String.valueOf(SystemUtils.getInteractionType(adInfo));
            // The source key is read from the ad through SystemUtils and becomes the second-level
            // map key.
            String adSource = SystemUtils.getOptStringDefault(adInfo, com.common.text.codec.StringDecoder.decode(new byte[]{}, 97));
            if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 155))) {
                recordNativeEvent(adType, adSource);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 214))) {
                recordRewardEvent(adType, adSource);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 38))) {
                recordFullscreenEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 255))) {
                recordInterstitialEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 186))) {
                recordPlayableEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 130))) {
                recordSplashEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 135))) {
                recordFeedEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 13))) {
                recordBannerEvent(adType, adSource);
            } else if (type.equals(com.common.text.codec.StringDecoder.decode(new byte[]{}, 57))) {
                recordVideoEvent(adType, adSource);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 228))) {
                recordDefault(adType, adSource);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 45))) {
                recordDrawEvent(adType, adSource);
            }
        } catch (Throwable t) {
            // Any Throwable from the lookups or the counting is logged and swallowed, so a failure
            // costs only this one count and never reaches the caller.
            Logger2.logError(t);
        }
    }

    /**
     * Each record helper in this group only forwards the two keys and adds its own fixed counter
     * key; the helpers differ only in that key.
     */
    private static void recordPlayableEvent(String adType, String adSource) {
        increment(adType, adSource, com.common.text.codec.StringDecoder.decode(new byte[]{}, 154));
    }

    private static void recordDrawEvent(String adType, String adSource) {
        increment(adType, adSource, com.common.text.codec.StringDecoder.decode(new byte[]{}, 18));
    }

    private static void recordRewardEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 31));
    }

    private static void recordNativeEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 93));
    }

    private static void recordSplashEvent(String adType, String adSource) {
        increment(adType, adSource, com.common.text.codec.StringDecoder.decode(new byte[]{}, 118));
    }

    private static void recordBannerEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 205));
    }

    private static void recordFeedEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 251));
    }

    private static void recordFullscreenEvent(String adType, String adSource) {
        increment(adType, adSource, com.common.text.codec.StringDecoder.decode(new byte[]{}, 177));
    }

    private static void recordVideoEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 169));
    }

    private static void recordInterstitialEvent(String adType, String adSource) {
        increment(adType, adSource, StringDecoder.decode(new byte[]{}, 153));
    }

    private static void recordDefault(String adType, String adSource) {
        increment(adType, adSource, com.common.text.codec.StringDecoder.decode(new byte[]{}, 54));
    }

    /**
     * Walks the nested map, creating the type-level and source-level maps on first use, then bumps
     * the counter. Example: the first call with ("5", "s", k) creates both maps and stores 1 under
     * k; a second identical call reads 1 and stores 2.
     */
    private static void increment(String adType, String adSource, String key) {
        Map<String, Map<String, Integer>> adTypeEvents = counters.get(adType);

        if (adTypeEvents == null) {
            adTypeEvents = new HashMap<>();
            counters.put(adType, adTypeEvents);
        }

        Map<String, Integer> sourceEvents = adTypeEvents.get(adSource);
        if (sourceEvents == null) {
            sourceEvents = new HashMap<>();
            adTypeEvents.put(adSource, sourceEvents);
        }

        Integer count = sourceEvents.get(key);

        // A missing key means this is the first event for this type, source and key, so the count
        // starts at 1 instead of unboxing null.
        if (count == null) {
            sourceEvents.put(key, 1);
        } else {
            sourceEvents.put(key, count + 1);
        }

    }

    /**
     * Builds a JSON object with the same shape as the map: ad type, then source, then counter key
     * to count. It reads the live map without clearing it, so repeated calls return the same
     * totals plus whatever was recorded in between.
     */
    public static JSONObject toJson() {
        JSONObject result = new JSONObject();

        if (counters.isEmpty()) {
            return result;
        }
        try {
            for (Map.Entry<String, Map<String, Map<String, Integer>>> entry : counters.entrySet()) {
                String adType = entry.getKey();
                Map<String, Map<String, Integer>> sourceMap = entry.getValue();

                JSONObject sourceEventsJson = new JSONObject();
                // A null inner map is written as an empty JSON object rather than skipped, so its
                // key still appears.
                if (sourceMap != null) {
                    for (Map.Entry<String, Map<String, Integer>> sourceEntry : sourceMap.entrySet()) {
                        String source = sourceEntry.getKey();
                        Map<String, Integer> eventMap = sourceEntry.getValue();

                        JSONObject eventsJson = new JSONObject();
                        if (eventMap != null) {
                            for (Map.Entry<String, Integer> eventEntry : eventMap.entrySet()) {
                                eventsJson.put(eventEntry.getKey(), eventEntry.getValue());
                            }
                        }
                        sourceEventsJson.put(source, eventsJson);
                    }
                }
                result.put(adType, sourceEventsJson);
            }
        } catch (Exception e) {
            // A JSON error stops the walk, but ad types already put stay in the result, so the
            // caller can get a partial object.
            Logger2.logError(e);
        }
        return result;
    }
}
