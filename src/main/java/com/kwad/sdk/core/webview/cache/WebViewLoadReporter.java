/*
 * Collects per-page load timings in a static map of JSON objects keyed by a caller-supplied key,
 * then sends them through CommercialLogger. recordPageStart, recordEvent, recordResource and
 * recordResourceError add timestamped fields to the entry for a key, creating it when needed.
 * handleJsonEvent, on one specific event carrying JSON data, merges extra fields, reports success
 * or failure and removes the entry. The reportHybrid methods report offline package downloads from
 * ApkInfo without touching the map. The map and the first-load flag are plain static fields with
 * no synchronization.
 */
package com.kwad.sdk.core.webview.cache;

import android.text.TextUtils;

import app.text.crypto.strings.decoder.StringDecoder;
import com.common.text.codec.TextDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.offline.OfflineCacheManager;
import com.kwad.sdk.download.model.ApkInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class WebViewLoadReporter {
    /**
     * The first recordPageStart clears this, so only that page is marked 1 and every later page
     * gets 2.
     */
    public static boolean isFirstLoad = true;
    /**
     * An entry stays until reportWebViewLoad or handleJsonEvent removes it; keys that are never
     * reported are never removed.
     */
    public static final Map<String, JSONObject> cacheMap = new HashMap<>();

    public static final class ReportMessage {
        public String msg;
    }

    /**
     * The interval is the milliseconds elapsed since the ApkInfo timestamp, which download sets
     * just before calling this.
     */
    public static void reportHybridLoad(ApkInfo apkInfo, int state) {
        CommercialLogger.reportResult(StringDecoder.decode(new byte[]{}, 76), new HybridLoadMsg().setSceneId(apkInfo.packageName).setH5Version(apkInfo.version).setLoadType(apkInfo.loadType).setState(state).setPackageUrl(apkInfo.packageUrl).setInterval(String.valueOf(System.currentTimeMillis() - apkInfo.getTimestamp())));
    }

    public static void reportHybridFailure(ApkInfo apkInfo, int state, int failState, String failReason) {
        CommercialLogger.reportResult(StringDecoder.decode(new byte[]{}, 4), new HybridLoadMsg().setSceneId(apkInfo.packageName).setH5Version(apkInfo.version).setLoadType(apkInfo.loadType).setState(0).setPackageUrl(apkInfo.packageUrl).setFailState(failState).setInterval(String.valueOf(System.currentTimeMillis() - apkInfo.getTimestamp())).setFailReason(failReason));
    }

    /**
     * State 2 selects a different event name. Intervals above 60000 ms or below zero become -1,
     * e.g. 75000 gives -1 while 1200 is sent as is.
     */
    public static void reportHybridResult(String url, String sceneId, int state, String failReason, long interval) {
        String eventName = StringDecoder.decode(new byte[]{}, 183);
        if (state == 2) {
            eventName = StringDecoder.decode(new byte[]{}, 33);
        }
        if (interval > 60000 || interval < 0) {
            interval = -1;
        }
        CommercialLogger.reportResult(eventName, new HybridLoadMsg().setSceneId(sceneId).setUrl(url).setState(state).setInterval(String.valueOf(interval)).setFailReason(failReason));
    }

    private static void reportSuccess(String url, String key) {
        reportWebViewLoad(url, key, 1, "");
    }

    public static void reportFailure(String url, String failReason) {
        reportWebViewLoad(url, "", 2, failReason);
    }

    /**
     * Every event stamps a field named from a prefix plus the event with the current time. For one
     * specific event with non-empty data, a status int, a reason and an optional nested JSON
     * string are read, and the nested keys overwrite same-named fields. Status 1 reports success
     * with the accumulated entry; any other value, including a missing one (optInt gives 0), calls
     * reportFailure, which looks up the empty key rather than this one. Nothing is reported when
     * url is empty.
     */
    public static void handleJsonEvent(String url, String key, String event, String data) {
        JSONObject cacheJson = getOrCreateCacheJson(key);
        JsonUtils.putValue(cacheJson, TextDecoder.decode(new byte[]{}, 157) + event, System.currentTimeMillis());
        if (event.equals(StringDecoder.decode(new byte[]{}, 241)) && !TextUtils.isEmpty(data)) {
            try {
                JSONObject dataJson = new JSONObject(data);
                int optInt = dataJson.optInt(StringDecoder.decode(new byte[]{}, 170));
                String optString = dataJson.optString(TextDecoder.decode(new byte[]{}, 94), "");
                String extraString = dataJson.optString(StringDecoder.decode(new byte[]{}, 72), "");
                if (!TextUtils.isEmpty(extraString)) {
                    JSONObject extraJson = new JSONObject(extraString);
                    Iterator<String> keys = extraJson.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        cacheJson.put(next, extraJson.opt(next));
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    if (optInt == 1) {
                        reportSuccess(url, key);
                    } else {
                        reportFailure(url, optString);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            } finally {
                // Runs even when parsing throws or url is empty, so a later event for the same key
                // starts a fresh entry.
                removeCache(key);
            }
        }
    }

    public static void recordEvent(String key, String event) {
        JSONObject cacheJson = getOrCreateCacheJson(key);
        JsonUtils.putValue(cacheJson, TextDecoder.decode(new byte[]{}, 240) + event, System.currentTimeMillis());
    }

    /**
     * When resource contains a fixed string, only the text after the last index of a fixed string
     * is kept. The field name joins a prefix, the type, a separator and the resource, so a
     * repeated resource overwrites its earlier timestamp.
     */
    public static void recordResource(String key, String resourceType, String resource) {
        if (resource.contains(StringDecoder.decode(new byte[]{}, 77))) {
            resource = resource.substring(resource.lastIndexOf(StringDecoder.decode(new byte[]{}, 3)) + 1);
        }
        JSONObject cacheJson = getOrCreateCacheJson(key);
        JsonUtils.putValue(cacheJson, StringDecoder.decode(new byte[]{}, 165) + resourceType + StringDecoder.decode(new byte[]{}, 113) + resource, System.currentTimeMillis());
    }

    public static void recordResourceError(String key, String resourceType, String resource) {
        if (resource.contains(TextDecoder.decode(new byte[]{}, 244))) {
            resource = resource.substring(resource.lastIndexOf(StringDecoder.decode(new byte[]{}, 185)) + 1);
        }
        JSONObject cacheJson = getOrCreateCacheJson(key);
        JsonUtils.putValue(cacheJson, StringDecoder.decode(new byte[]{}, 229) + resourceType + TextDecoder.decode(new byte[]{}, 150) + resource, System.currentTimeMillis());
    }

    /**
     * Sends the whole cached JSON as the cost-time field and removes the entry afterwards.
     * Example: a start time 1000 ms ago gives interval 1000, while one 150000 ms ago gives -1.
     */
    private static void reportWebViewLoad(String url, String key, int state, String failReason) {
        long interval;
        JSONObject cacheJson = cacheMap.get(key);
        String eventName = TextDecoder.decode(new byte[]{}, 120);
        if (state == 2) {
            eventName = StringDecoder.decode(new byte[]{}, 236);
        }
        // -3: nothing recorded, -2: no start time, -1: elapsed time out of range
        if (cacheJson == null) {
            interval = -3;
        } else {
            // optLong returns 0 when the field is absent, which leaves the interval at -2.
            long startTime = cacheJson.optLong(StringDecoder.decode(new byte[]{}, 104));
            interval = -2;
            if (startTime > 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                interval = elapsed > 100000 || elapsed < 0 ? -1 : elapsed;
            }
        }
        CommercialLogger.reportResult(eventName, new WebViewLoadMsg().setUrl(url).setState(state).setCostTime(cacheJson != null ? cacheJson.toString() : "").setInterval(String.valueOf(interval)).setFailReason(failReason));
        removeCache(key);
    }

    /**
     * Calling this again for the same key overwrites the start time. The time since init stays -1
     * when the offline cache manager returns 0 or less.
     */
    public static void recordPageStart(String key) {
        JSONObject cacheJson = getOrCreateCacheJson(key);
        long initTime = OfflineCacheManager.getInstance().getInitTime();
        long sinceInit = -1;
        if (initTime > 0) {
            sinceInit = System.currentTimeMillis() - initTime;
        }
        JsonUtils.putValue(cacheJson, TextDecoder.decode(new byte[]{}, 32), System.currentTimeMillis());
        JsonUtils.putValue(cacheJson, TextDecoder.decode(new byte[]{}, 74), sinceInit);
        JsonUtils.putValue(cacheJson, StringDecoder.decode(new byte[]{}, 141), isFirstLoad ? 1 : 2);
        isFirstLoad = false;
    }

    private static JSONObject getOrCreateCacheJson(String key) {
        JSONObject cacheJson = cacheMap.get(key);
        if (cacheJson == null) {
            cacheJson = new JSONObject();
            cacheMap.put(key, cacheJson);
        }
        return cacheJson;
    }

    private static void removeCache(String key) {
        cacheMap.remove(key);
    }
}
