/*
 * Builds analytics events and hands each one to the queue returned by AdEventReporter.getConfig().
 * Nearly every report method wraps its arguments in an anonymous EventTask whose build() creates
 * an AdEventData, sets a type from a decoded string constant and often packs extra fields into a
 * JSONObject stored through setImageUrl. The task is then enqueued with a second decoded tag and a
 * boolean flag, which is the literal true in every enqueue call except reportLoadState's. Values
 * read inside build(), such as network type, plugin load state and SDK switches, are taken
 * whenever the queue calls build(), while values computed before enqueue are fixed at report time.
 * The only persisted state is AdSettings.getStore(), which recordOnce and markFlag use to drop
 * repeated reports.
 */
package com.bytedance.sdk.openadsdk.core.config2;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import app.text.crypto.strings.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.PluginPayload;
import com.bytedance.sdk.openadsdk.core.PluginStateManager;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.plugin3.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginResult;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.common.AdJsonHelper;
import com.strings.runtime.cipher.StringCipher;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state apart from the lazily created singleton; static helpers and instance
 * methods all end in the same enqueue call on AdEventReporter.getConfig().
 */
public class EventReporter {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to threads that skip the synchronized block.
     */
    private static volatile EventReporter instance;

    /**
     * Private so instances only come from getInstance.
     */
    private EventReporter() {
    }

    /**
     * Normalizes the tag, enriches the parsed JSON with device fields, then queues one event. A
     * malformed JSON string, or any other Throwable thrown before enqueue, ends the method
     * silently, so nothing is queued and the caller gets no error.
     */
    private static void sendAppInfo(String t, final String string) {
        try {
            // A non-empty tag gets a decoded prefix unless it already starts with one decoded
            // prefix or equals another decoded constant; a null or empty tag is left as it is.
            if (!TextUtils.isEmpty(t) && !t.startsWith(StringDecoder.decode(new byte[]{}, 87)) && !TextUtils.equals(StringCipher.decode(new byte[]{}, 171), t)) {
                t = StringDecoder.decode(new byte[]{}, 83) + t;
            }
            // A null or empty string yields no object, so the device fields below are skipped and
            // an empty object is used. The event still goes out with status 0 and an empty app
            // name and URL, because optInt and optString fall back to those defaults.
            JSONObject jsonObject = !TextUtils.isEmpty(string) ? new JSONObject(string) : null;
            if (jsonObject != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 121));
                jsonObject.put(StringCipher.decode(new byte[]{}, 48), Build.VERSION.SDK_INT);
                // Build.SUPPORTED_ABIS exists only from API 21; older devices fall back to the two
                // legacy ABI fields. Arrays.toString renders the list in brackets, e.g.
                // [arm64-v8a, armeabi-v7a].
                String[] cpuArch = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
                jsonObject.put(StringCipher.decode(new byte[]{}, 213), Arrays.toString(cpuArch));
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // The key used for status depends on whether the object contains the same key that is
            // read as appName on the next line: if present one decoded key is read, otherwise
            // another. optInt returns 0 when the chosen key is missing or not numeric.
            final int status = jsonObject.optInt(jsonObject.has(StringDecoder.decode(new byte[]{}, 154)) ? StringDecoder.decode(new byte[]{}, 62) : StringDecoder.decode(new byte[]{}, 49));
            final String appName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 154));
            final String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 85));
            // Every value the task needs is copied into a final local here, so build() never
            // touches the JSONObject again.
            final String json = jsonObject.toString();
            final String tag = t;
            AdEventReporter.getConfig().enqueue(new EventTask() {
                @Override
                public JsonSerializable build() throws Exception {
                    // Only for one decoded tag does the event also carry a sequence, 1 when
                    // recordOnce returns true and 0 otherwise. recordOnce runs inside build(), so
                    // its store write happens when the task is built, not when sendAppInfo is
                    // called.
                    return StringDecoder.decode(new byte[]{}, 215).equals(tag)
                            ? AdEventData.create().setType(tag)
                            .setImageUrl(json)
                            .setStatus(status)
                            .setAppName(appName)
                            .setDownloadUrl(downloadUrl)
                            .setSequence(recordOnce(StringCipher.decode(new byte[]{}, 80)) ? 1 : 0)
                            : AdEventData.create().setType(tag)
                            .setImageUrl(json)
                            .setStatus(status)
                            .setDownloadUrl(downloadUrl)
                            .setAppName(appName);
                }
            }, t, true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs sendAppInfo on the caller's thread; dispatchEvent makes the same call through
     * TaskExecutor instead.
     */
    public static void logEvent(String eventName, String args) {
        sendAppInfo(eventName, args);
    }

    /**
     * Double-checked locking: the unsynchronized read avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a caller task. The inner task is built only when the wrapper is built, its result must
     * be an AdEventData or the cast throws, and its type is overwritten. The timestamp is read
     * inside build() in whole seconds, e.g. 12345678 ms becomes 12345. A null task is dropped.
     */
    public void reportTimestamp(final EventTask task) {
        if (task == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return ((AdEventData) task.build()).setType(StringCipher.decode(new byte[]{}, 99)).setTimestamp(System.currentTimeMillis() / 1000);
            }
        }, StringCipher.decode(new byte[]{}, 113), true);
    }

    /**
     * There is no null check: null URLs go straight to the setters.
     */
    public void reportPlayable(final String imageUrl, final String landingUrl) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 41)).setLandingUrl(landingUrl).setImageUrl(imageUrl);
            }
        }, StringDecoder.decode(new byte[]{}, 148), true);
    }

    /**
     * Moves the work off the caller's thread with TaskExecutor. One decoded type is handled as an
     * error report whose error tag sits inside the JSON; every other type goes to logEvent. For
     * the error type, an empty or malformed JSON string produces no report.
     */
    public void dispatchEvent(final String type, final String json) {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 157)) {
            @Override
            public void run() {
                if (StringCipher.decode(new byte[]{}, 202).equals(type)) {
                    try {
                        JSONObject jsonObject = !TextUtils.isEmpty(json) ? new JSONObject(json) : null;
                        if (jsonObject != null) {
                            // optString returns an empty string when the key is missing, so
                            // reportErrorDetail can receive an empty tag.
                            String errTag = jsonObject.optString(StringCipher.decode(new byte[]{}, 245));
                            reportErrorDetail(errTag, jsonObject, null);
                        }
                    } catch (JSONException e) {
                        // Ignore
                    }
                } else {
                    logEvent(type, json);
                }
            }
        });
    }

    /**
     * Differs from reportDefault, reportWithAltTag, reportTagged and reportTask only in the
     * decoded tag. All five stamp the type and a seconds timestamp onto the caller's AdEventData.
     */
    public void reportWithDefault(EventTask task) {
        enqueueRequest(task, StringDecoder.decode(new byte[]{}, 170));
    }

    /**
     * Uses enqueueWithTime, which stamps the caller's event the same way enqueueRequest does.
     */
    public void reportSimple(EventTask task) {
        enqueueWithTime(task, StringCipher.decode(new byte[]{}, 241));
    }

    /**
     * Routes through enqueueTaskWithTimestamp, which fixes the timestamp now and applies the type
     * when the task is built.
     */
    private void enqueueRequest(EventTask task, String tag) {
        enqueueTaskWithTimestamp(task, tag, true);
    }

    private void enqueueWithTime(final EventTask task, final String tag) {
        // Captured at enqueue time, unlike reportTimestamp, which reads the clock inside build().
        // Integer division truncates to whole seconds.
        final long timestamp = System.currentTimeMillis() / 1000;
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                // The caller's task must build an AdEventData; any other JsonSerializable makes
                // this cast throw inside build().
                AdEventData adEventData = (AdEventData) task.build();
                adEventData.setType(tag);
                adEventData.setTimestamp(timestamp);
                return adEventData;
            }
        }, tag, true);
    }

    /**
     * Snapshots the SDK's permission switches and device id from AdSdkManager's AdInfo2 when the
     * task is built, writing each boolean as 1 or 0 under its own decoded key.
     */
    public void reportSwitchStatus() {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdInfo2 config = AdSdkManager.getInstance().getAdInfo();
                boolean locationAllowed = config.isLocationAllowed();
                boolean phoneStateAllowed = config.isPhoneStateAllowed();
                boolean wifiStateAllowed = config.isWifiStateAllowed();
                boolean storageAllowed = config.isStorageAllowed();
                boolean androidIdAllowed = config.isAndroidIdAllowed();
                boolean audioAllowed = config.isAudioAllowed();
                String deviceId = config.getDeviceId();
                JSONObject jsonObject = new JSONObject();
                // If one put throws, the keys added before it stay and the rest are skipped, and
                // the partial object is still sent.
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 79), phoneStateAllowed ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 5), locationAllowed ? 1 : 0);
                    jsonObject.put(StringCipher.decode(new byte[]{}, 123), wifiStateAllowed ? 1 : 0);
                    jsonObject.put(StringCipher.decode(new byte[]{}, 21), storageAllowed ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 194), androidIdAllowed ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 140), audioAllowed ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 48), deviceId);
                } catch (Throwable ignored) {
                }
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 253))
                        .setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 68), true);
    }

    /** Reports a payload the SDK sent the plugin, once the plugin answered it. */
    public static void report(android.util.SparseArray<Object> result, JSONObject payload) {
        // Only whether result is null is checked and its contents are never read; a null payload
        // is then dropped by reportRawJson.
        if (result != null) {
            getInstance().reportRawJson(payload);
        }
    }

    /**
     * toString() runs inside build(), so changes the caller makes to the object after this call,
     * but before the task is built, are included in the event.
     */
    public void reportRawJson(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Same shape as reportJsonRecord, reportLogJson, reportJson and reportJsonEntry; they
        // differ only in the decoded type and tag.
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData create = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 58));
                create.setImageUrl(jsonObject.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 169), true);
    }

    public void reportDefault(EventTask task) {
        enqueueRequest(task, StringDecoder.decode(new byte[]{}, 212));
    }

    public void reportWithAltTag(EventTask task) {
        enqueueRequest(task, StringCipher.decode(new byte[]{}, 167));
    }

    /**
     * Passes a null JSON, so only the ad's landing URL and deep link are filled, with the tag used
     * as both type and queue tag.
     */
    public void reportAdWithTag(AdInfo4 ad, String tag) {
        reportAdJsonExtra(ad, tag, null);
    }

    public void reportTagged(EventTask task) {
        enqueueRequest(task, StringDecoder.decode(new byte[]{}, 149));
    }

    /**
     * Sends only a type and the status value; nothing is validated.
     */
    public void reportStatusCode(final int status) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 163))
                        .setStatus(status);
            }
        }, StringCipher.decode(new byte[]{}, 235), true);
    }

    /**
     * A null object is dropped before anything is queued.
     */
    public void reportJsonRecord(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData eventData = AdEventData.create().setType(StringCipher.decode(new byte[]{}, 40));
                eventData.setImageUrl(jsonObject.toString());
                return eventData;
            }
        }, StringDecoder.decode(new byte[]{}, 91), true);
    }

    /**
     * A null object is dropped; the object is serialized when the task is built.
     */
    public void reportLogJson(final JSONObject json) {
        if (json == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData eventData = AdEventData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 184));
                eventData.setImageUrl(json.toString());
                return eventData;
            }
        }, StringCipher.decode(new byte[]{}, 66), true);
    }

    /**
     * A null URL is dropped, but an empty string is still reported. The timestamp is read in
     * build() in whole seconds.
     */
    public void reportKeyValue(final String url) {
        if (url == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 64))
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setPageUrl(url);
            }
        }, StringCipher.decode(new byte[]{}, 13), true);
    }

    /**
     * Does the same as enqueueTask: it passes the task and tag through with the flag set to true.
     */
    public void enqueueTagged(EventTask task, String tag) {
        AdEventReporter.getConfig().enqueue(task, tag, true);
    }

    /**
     * The decoded type here is the same constant reportSimple uses as its queue tag.
     */
    public void reportJsonDefault(final JSONObject jsonObject) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 241))
                        .setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 134));
    }

    /**
     * Passes straight through to the queue, like enqueueTagged.
     */
    public void enqueueTask(EventTask task, String tag) {
        AdEventReporter.getConfig().enqueue(task, tag, true);
    }

    /**
     * The ad is optional; without it the event has no landing URL. org.json's put with a null
     * value removes the key, so a null value leaves the object empty.
     */
    public void reportAdExtra(final AdInfo4 ad, final String value) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringCipher.decode(new byte[]{}, 215));
                if (ad != null)
                    adEventData.setLandingUrl(ad.getLandingUrl());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 214), value);
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringDecoder.decode(new byte[]{}, 181));
    }

    public void reportJson(final JSONObject json) {
        if (json == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 165))
                        .setImageUrl(json.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 168), true);
    }

    public void reportDuration(final long duration, final long fileSize, final int total) {
        // The span is fileSize minus duration, e.g. fileSize 4500 and duration 1000 give 3500,
        // which is reported; equal values give 0 and are dropped.
        final long time = fileSize - duration;
        // only positive spans below the upper bound are reported
        if (time <= 0 || time >= 30000000) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringCipher.decode(new byte[]{}, 230), duration);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 35), fileSize);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 202), total);
                } catch (Throwable ignored) {
                }
                // The span goes into the download URL field as a decimal string, e.g. "3500",
                // while the three raw inputs travel in the JSON.
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 175))
                        .setDownloadUrl(time + "").setImageUrl(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 205), true);
    }

    /**
     * A null recordValue makes put remove its key, so the JSON is empty; recordEntry is set
     * directly as the download URL.
     */
    public void reportStringPair(final String recordEntry, final String recordValue) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 115), recordValue);
                } catch (Throwable ignored) {
                }
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 192))
                        .setDownloadUrl(recordEntry).setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 118), true);
    }

    /**
     * first and second are added only when they are Boolean; any other type, or null, is left out.
     * The three strings are added with put, so a null one is omitted.
     */
    public void reportDetail(final Object first, final Object second,
                             final String tAG, final String mResult, final String mExtra3) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (first instanceof Boolean) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 143), first);
                    }
                    if (second instanceof Boolean) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, 14), second);
                    }
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 118), tAG);
                    jsonObject.put(StringCipher.decode(new byte[]{}, 60), mResult);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 83), mExtra3);
                } catch (Throwable ignored) {
                }
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 47))
                        .setImageUrl(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 66), true);
    }

    /**
     * The JSON is built eagerly on the caller's thread, unlike most methods here. status, appName
     * and downloadTime are also set directly on the event, and downloadTime goes in as a decimal
     * string.
     */
    public void reportLoadInfo(final String adId, final int totalAd, final int tAG, final String url, final int status, final String appName, final long downloadTime) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.decode(new byte[]{}, 233), status);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 213), appName);
            jsonObject.put(StringCipher.decode(new byte[]{}, 142), tAG);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 232), totalAd);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 175), adId);
            jsonObject.put(StringCipher.decode(new byte[]{}, 78), url);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 94), downloadTime);
        } catch (Throwable ignored) {
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 108))
                        .setStatus(status)
                        .setAppName(appName)
                        .setDownloadUrl(downloadTime + "")
                        .setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 138), true);
    }

    /**
     * Returns false when the stored string, read under one decoded key, is non-empty and ends with
     * appName. Otherwise it writes appName, alone if the stored string is empty or after a decoded
     * separator if not, under a decoded key and returns true. This is a plain suffix test: after a
     * string ending in "ab", both "ab" and "b" return false while "a" returns true.
     */
    public static boolean recordOnce(String appName) {
        KeyValueStore keyValueStore = AdSettings.getStore();
        String allData = keyValueStore.getString(StringCipher.decode(new byte[]{}, 5), "");
        if (!TextUtils.isEmpty(allData) && allData.endsWith(appName)) {
            return false;
        }
        keyValueStore.putString(StringCipher.decode(new byte[]{}, 34), TextUtils.isEmpty(allData) ? appName : allData + StringDecoder.decode(new byte[]{}, 17) + appName);
        return true;
    }

    /**
     * A null ad is dropped. The JSON is optional, and the package name comes from
     * SystemUtils.getOptStringDefault with an empty-string default.
     */
    public void reportAdWithJson(final AdInfo4 ad, final JSONObject jsonObject) {
        if (ad == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData create = AdEventData.create()
                        .setType(StringCipher.decode(new byte[]{}, 32))
                        .setLandingUrl(ad.getLandingUrl());
                if (jsonObject != null)
                    create.setImageUrl(jsonObject.toString());
                create.setPackageName(SystemUtils.getOptStringDefault(ad, ""));
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 128), true);
    }

    /**
     * Static, so callers need no instance. Both arguments are put with put, which throws on
     * failure inside build().
     */
    public static void reportTimed(final String appId, final long timeMs, final boolean useAppId) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 221), useAppId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 217), timeMs);
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 59))
                        .setPackageName(appId)
                        .setImageUrl(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 64), true);
    }

    /**
     * Stamps the caller's event with the tag and a seconds timestamp taken now; the tag also
     * serves as the queue tag.
     */
    private void enqueueTaskWithTimestamp(final EventTask task, final String tag, boolean z) {
        final long timestamp = System.currentTimeMillis() / 1000;
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = (AdEventData) task.build();
                adEventData.setType(tag);
                adEventData.setTimestamp(timestamp);
                return adEventData;
            }
        }, tag, true);
    }

    public void reportTask(EventTask task) {
        enqueueRequest(task, StringCipher.decode(new byte[]{}, 230));
    }

    /**
     * Returns true and stores flag + 2 unless the stored value has bit 2 set and its low bit
     * equals flag. Examples: nothing stored (0) and flag 1 writes 3 and returns true; stored 3
     * with flag 1 returns false; stored 3 with flag 0 writes 2 and returns true. Only 0 and 1 can
     * ever match the low bit, so any other flag rewrites on every call.
     */
    private boolean markFlag(String name, int flag) {
        KeyValueStore store = AdSettings.getStore();
        boolean needUpdate = true;
        // value 2 marks a stored entry, bit 1 holds the stored flag
        int status = store.getInt(name, 0);
        if ((status & 2) != 0) {
            if ((status & 1) == flag) {
                needUpdate = false;
            }
        }
        if (needUpdate) {
            store.putInt(name, flag + 2);
        }
        return needUpdate;
    }

    /**
     * Reports only changes. The store key is the ad's status code as a decimal string, and
     * markFlag suppresses a repeat of the same isShow value for that key. Two isShow=true calls
     * for one ad queue one event; a later false queues another.
     */
    public void reportFlagged(final int type, final AdInfo4 ad, final boolean isShow) {
        final String adId = String.valueOf(SystemUtils.getStatusCode(ad));
        if (!markFlag(adId, isShow ? 1 : 0)) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                // type goes into the sequence field and the store key into the package name. The
                // event type and the queue tag are both chosen by isShow.
                AdEventData create = AdEventData.create().setSequence(type).setPackageName(adId);
                if (isShow) {
                    create.setType(StringDecoder.decode(new byte[]{}, 11));
                } else {
                    create.setType(StringDecoder.decode(new byte[]{}, 149));
                }
                return create;
            }
        }, isShow ? StringCipher.decode(new byte[]{}, 35) : StringDecoder.decode(new byte[]{}, 84), true);
    }

    /**
     * Mutates the caller's event right away, before enqueue, and the task returns that same
     * instance, so anything the caller changes later is visible when the task is built.
     */
    public void reportAdEvent(final AdEventData event) {
        if (isNullEvent(event)) return;
        event.setType(StringDecoder.decode(new byte[]{}, 22));
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return event;
            }
        }, StringCipher.decode(new byte[]{}, 214), true);
    }

    /**
     * Each non-empty item is followed by a decoded separator, so the joined string ends with one:
     * ["a", "", "b"] becomes a, separator, b, separator. A null or empty array leaves out the key.
     */
    public void reportFlags(final boolean enabled, final String[] items) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 247), enabled ? 1 : 0);
                    if (items != null && items.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String item : items) {
                            if (!TextUtils.isEmpty(item)) {
                                sb.append(item).append(StringCipher.decode(new byte[]{}, 79));
                            }
                        }
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 234), sb.toString());
                    }
                } catch (Throwable ignored) {
                }
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 159))
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setImageUrl(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 87), true);
    }

    /**
     * The plugin's md5 and id keys are written only if PluginStateManager reports the plugin
     * loaded when the task is built. An id equal to either of two decoded constants writes 0 or 1
     * under separate keys; any other id writes nothing. useAppId both adds a marker key and
     * becomes the enqueue flag.
     */
    public void reportLoadState(final String name, final String pluginMd5, final String pluginId, final boolean useAppId) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 178));
                boolean ready = PluginStateManager.getInstance().isLoaded(name);
                JSONObject jsonObject = new JSONObject();
                if (ready) {
                    if (!TextUtils.isEmpty(pluginMd5)) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 135), pluginMd5);
                    }
                    if (TextUtils.equals(pluginId, StringDecoder.decode(new byte[]{}, 176))) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, 122), 0);
                    } else if (TextUtils.equals(pluginId, StringCipher.decode(new byte[]{}, 168))) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, 73), 1);
                    }
                }
                if (useAppId) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, 112), 1);
                }
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringCipher.decode(new byte[]{}, 94), useAppId);
    }

    /**
     * Network type is read when the task is built. A null result leaves only the time and network
     * fields; a null raw result drops its text and code.
     */
    public void reportPluginResult(final long useTime, final PluginResult result) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 168), useTime);
                int networkType = DeviceInfo.getNetworkType();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 232), networkType);
                if (result != null) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, 162), result.isSuccess() ? 1 : 0);
                    JsonWrapper rawResult = result.getRawResult();
                    if (rawResult != null) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, 221), rawResult.toString());
                        jsonObject.put(StringCipher.decode(new byte[]{}, 46), rawResult.getCode());
                    }
                }
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 196))
                        .setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 164), true);
    }

    /**
     * The three nested objects are stored as strings, so they appear as JSON-encoded string values
     * rather than nested objects. A null packageName or sdkVersion removes its key through put.
     */
    public void reportPluginEvent(final String packageName, final String sdkVersion, final boolean hasFlag, final long useTime, final JSONObject payload, final JSONObject options, final JSONObject metadata) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 169), useTime);
                jsonObject.put(StringCipher.decode(new byte[]{}, 84), packageName);
                jsonObject.put(StringCipher.decode(new byte[]{}, 55), sdkVersion);
                jsonObject.put(StringCipher.decode(new byte[]{}, 143), hasFlag);
                if (payload != null) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, 190), payload.toString());
                }
                if (options != null) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, 34), options.toString());
                }
                if (metadata != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 63), metadata.toString());
                }
                int whichNetwork = DeviceInfo.getNetworkType();
                jsonObject.put(StringCipher.decode(new byte[]{}, 246), whichNetwork);
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 245))
                        .setImageUrl(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 240), true);
    }

    /**
     * toJson(-1) and getTagTime() run eagerly; the three extra keys are added to that same object
     * inside build(). If a put fails, the event is still returned but has no image URL.
     */
    public void reportPluginPayload(final int pid, PluginPayload payload) {
        if (payload == null)
            return;
        final JSONObject data = payload.toJson(-1);
        final long tagTime = payload.getTagTime();
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 35));
                try {
                    data.put(StringCipher.decode(new byte[]{}, 65), tagTime);
                    data.put(StringDecoder.decode(new byte[]{}, 87), 1);
                    data.put(StringCipher.decode(new byte[]{}, 53), pid);
                    adEventData.setImageUrl(data.toString());
                } catch (Throwable ignored) {
                }
                return adEventData;
            }
        }, StringDecoder.decode(new byte[]{}, 59), true);
    }

    /**
     * Passes null for the Boolean, so reportIntEvent leaves out that key.
     */
    public void reportIntEventSimple(final int id, long long1, final String int2) {
        reportIntEvent(id, long1, null, int2);
    }

    /**
     * Negative int1 is omitted. int3 maps true to 1 and false to 2, and null is omitted. A
     * constant 1 is always added. An id of -1 is omitted, as is an empty int4. Any exception
     * leaves the event without an image URL.
     */
    public void reportIntEvent(final int id, final long int1, final Boolean int3, final String int4) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData create = AdEventData.create().setType(StringCipher.decode(new byte[]{}, 56));
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (int1 >= 0) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, 216), int1);
                    }
                    if (int3 != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 215), int3.booleanValue() ? 1 : 2);
                    }
                    jsonObject.put(StringCipher.decode(new byte[]{}, 7), 1);
                    if (id != -1)
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 108), id);
                    if (!TextUtils.isEmpty(int4)) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 92), int4);
                    }
                    create.setImageUrl(jsonObject.toString());
                } catch (Throwable ignored) {
                }
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 143), true);
    }

    /**
     * Sends only a type and the status value.
     */
    public void reportStatus(final int fs) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                return AdEventData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 72))
                        .setStatus(fs);
            }
        }, StringCipher.decode(new byte[]{}, 193), true);
    }

    /**
     * isSucc is written twice: once as is, and once as a flag that is 1 only when isSucc is 0. For
     * example, 0 gives flag 1 and code 0, and 5 gives flag 0 and code 5. type goes into the
     * landing URL field and name into the package name.
     */
    public void reportCode(final int isSucc, final String size, final String type,
                           final String name, final String id) {
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 73), isSucc == 0 ? 1 : 0);
                jsonObject.put(StringCipher.decode(new byte[]{}, 195), isSucc);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 194), size);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 14), id);
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 90))
                        .setStatus(isSucc)
                        .setPackageName(name)
                        .setLandingUrl(type)
                        .setImageUrl(jsonObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 59), true);
    }

    /**
     * The tag is both the event type and the queue tag; an empty or null tag drops the report,
     * while a null JSON only leaves out the image URL.
     */
    public void reportJsonWithTag(final String tag, final JSONObject json) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(tag);
                if (json != null) {
                    adEventData.setImageUrl(json.toString());
                }
                return adEventData;
            }
        }, tag);
    }

    /**
     * Delegates with no JSON; putOpt in reportErrorDetail then skips that key.
     */
    public void reportError(String error, Throwable ex) {
        reportErrorDetail(error, null, ex);
    }

    /**
     * putOpt skips null arguments, so an error with only a tag produces a single-key object.
     */
    public void reportErrorDetail(final String errTag, final JSONObject json, final Throwable ex) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 181), errTag);
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 5), json);
                jSONObject.putOpt(StringCipher.decode(new byte[]{}, 139), ex);
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 76))
                        .setImageUrl(jSONObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 147));
    }

    /**
     * The frequency config is added only when present; the landing URL, flags, time and deep link
     * are always put.
     */
    public void reportAdState(final AdInfo4 ad, final long time, final boolean isLandingUrl, final boolean carry) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(new byte[]{}, 14), ad.getLandingUrl());
                jSONObject.put(StringCipher.decode(new byte[]{}, 26), isLandingUrl);
                jSONObject.put(StringCipher.decode(new byte[]{}, 196), time);
                jSONObject.put(StringCipher.decode(new byte[]{}, 146), carry);

                FrequencyConfig frequencyConfig = ad.getFrequencyConfig();
                if (frequencyConfig != null) {
                    jSONObject.put(StringCipher.decode(new byte[]{}, 211), frequencyConfig.toJson());
                }
                jSONObject.put(StringCipher.decode(new byte[]{}, 75), ad.getDeepLink());
                return AdEventData.create().setType(StringCipher.decode(new byte[]{}, 110))
                        .setImageUrl(jSONObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 36));
    }

    /**
     * putOpt skips a null id, controllerStub or json, while num is always present.
     */
    public void reportAdInfo(final String controllerStub, final String id, final int num, final JSONObject json) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {

                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(StringCipher.decode(new byte[]{}, 61), id);
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 84), controllerStub);
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 196), json);
                jSONObject.putOpt(StringCipher.decode(new byte[]{}, 239), num);
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 151))
                        .setImageUrl(jSONObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 112));
    }

    /**
     * Sends one boolean under a decoded key.
     */
    public void reportBoolean(final boolean isNull) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringCipher.decode(new byte[]{}, 251), isNull);
                return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 142))
                        .setImageUrl(jSONObject.toString());
            }
        }, StringCipher.decode(new byte[]{}, 38));
    }

    /**
     * The value sits under a decoded key, and AdJsonHelper.appendAdInfo then adds ad fields to the
     * same object.
     */
    public void reportAdObject(final AdInfo4 ad, final Object value) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringCipher.decode(new byte[]{}, 112));
                if (ad != null)
                    adEventData.setLandingUrl(ad.getLandingUrl());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 142), value);
                AdJsonHelper.appendAdInfo(jsonObject, ad);
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringDecoder.decode(new byte[]{}, 32));
    }

    /**
     * num and value go directly onto the event as status and app name; only the ad fields from
     * AdJsonHelper go into the JSON.
     */
    public void reportAdInt(final AdInfo4 ad, final int num, final String value) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 164));
                if (ad != null) {
                    adEventData.setLandingUrl(ad.getLandingUrl());
                }
                adEventData.setStatus(num);
                adEventData.setAppName(value);
                JSONObject jsonObject = new JSONObject();
                AdJsonHelper.appendAdInfo(jsonObject, ad);
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringDecoder.decode(new byte[]{}, 143));
    }

    /**
     * A null value makes put remove its key, so the JSON may be empty.
     */
    public void reportAdString(final AdInfo4 ad, final String value) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 222));
                if (ad != null) {
                    adEventData.setLandingUrl(ad.getLandingUrl());
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 82), value);
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringCipher.decode(new byte[]{}, 82));
    }

    /**
     * str and num go into the JSON under separate decoded keys; the ad only adds the landing URL.
     */
    public void reportAdLong(final AdInfo4 ad, final String str, final long num) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 26));
                if (ad != null) {
                    adEventData.setLandingUrl(ad.getLandingUrl());
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 228), str);
                jsonObject.put(StringCipher.decode(new byte[]{}, 32), num);
                adEventData.setImageUrl(jsonObject.toString());
                return adEventData;
            }
        }, StringCipher.decode(new byte[]{}, 71));
    }

    /**
     * The tag is both the event type and the queue tag. The ad adds its landing URL and deep link;
     * the JSON is optional.
     */
    public void reportAdJsonExtra(final AdInfo4 ad, final String tag, final JSONObject json) {
        enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData adEventData = AdEventData.create().setType(tag);
                if (ad != null) {
                    adEventData.setLandingUrl(ad.getLandingUrl()).setDeepLink(ad.getDeepLink());
                }
                if (json != null) {
                    adEventData.setImageUrl(json.toString());
                }
                return adEventData;
            }
        }, tag);
    }

    /**
     * Goes through reportWithDefault, so the type and a seconds timestamp are stamped over this
     * event. isMutually maps to 2, otherwise 1. num3 is both in the JSON and the sequence field.
     * The (int) cast on num6 keeps only the low 32 bits, so values above Integer.MAX_VALUE wrap.
     */
    public static void reportAdPlay(final AdSlot2 adSlot, final boolean isMutually,
                                    final long num6, long num, final long num2, final int num3) {
        getInstance().reportWithDefault(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                int status = isMutually ? 2 : 1;
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(StringCipher.decode(new byte[]{}, 74), status);
                jsonObject.putOpt(StringCipher.decode(new byte[]{}, 41), num);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 151), num2);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 252), num3);
                return AdEventData.create().setSequence(num3).setPackageName(adSlot.getPackageName())
                        .setStatus((int) num6).setImageUrl(jsonObject.toString());
            }
        });
    }

    /**
     * Used by reportAdEvent to drop null events before any field is written.
     */
    private boolean isNullEvent(AdEventData event) {
        return event == null;
    }

    /**
     * Reads the plugin arguments eagerly on the caller's thread and forwards them to
     * reportPluginEvent. Slots 10, 5, 3 and 4 of the value set supply the runtime args, the
     * package name, the payload and the extra JSON. The locally built object is passed as the
     * metadata argument.
     */
    public static void reportPluginArgs(SparseArray<Object> nameArgs, final JSONObject appId) {
        PluginArgsReader pluginArgsReader = new PluginArgsReader(nameArgs);
        PluginValueSet guard = pluginArgsReader.getValueSet();
        boolean hasFlag = pluginArgsReader.hasFlag();
        int useTime = pluginArgsReader.getUseTime();
        String name = pluginArgsReader.getName();
        final JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, 114), hasFlag);
            data.put(StringCipher.decode(new byte[]{}, 4), useTime);
            data.put(StringCipher.decode(new byte[]{}, 214), name);

        } catch (JSONException e) {
            // The error is logged and the keys not yet added are skipped, but the event is still
            // reported.
            Logger2.logError(e);
        }

        // Stays -1 when there is no value set or no runtime args. A missing start key defaults to
        // 0, which makes the span the current epoch time in milliseconds.
        long tagTime = -1;
        String packageName = null;
        JSONObject guardPayload = null, guardExtJson = null;
        if (guard != null) {
            JSONObject runtimeArgs = guard.objectValue(10, JSONObject.class);
            packageName = guard.stringValue(5);
            if (runtimeArgs != null) {
                long start = runtimeArgs.optLong(StringDecoder.decode(new byte[]{}, 141), 0);
                tagTime = System.currentTimeMillis() - start;
            }
            guardPayload = guard.objectValue(3, JSONObject.class);
            guardExtJson = guard.objectValue(4, JSONObject.class);
        }
        // A null appId object gives an empty name, which is then put as the sdkVersion argument.
        String appName = appId != null ? appId.optString(StringCipher.decode(new byte[]{}, 184)) : "";
        EventReporter.getInstance().reportPluginEvent(packageName, appName, hasFlag, tagTime, guardPayload, guardExtJson, data);
    }

    /**
     * Shares its tag constant with the queue tag used by reportTimestamp, but fixes the timestamp
     * at enqueue time rather than at build time.
     */
    public void reportTimedTask(EventTask task) {
        enqueueWithTime(task, StringCipher.decode(new byte[]{}, 113));
    }

    /**
     * A null object is dropped; otherwise the object is serialized inside build() under a decoded
     * type.
     */
    public void reportJsonEntry(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        AdEventReporter.getConfig().enqueue(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                AdEventData eventData = AdEventData.create().setType(StringCipher.decode(new byte[]{}, 228));
                eventData.setImageUrl(jsonObject.toString());
                return eventData;
            }
        }, StringCipher.decode(new byte[]{}, 130), true);
    }
}
