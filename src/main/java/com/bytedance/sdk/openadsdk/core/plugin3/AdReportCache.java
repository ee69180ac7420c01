/*
 * Builds a nested JSON report for a video ad context and keeps a static, thread-shared cache of
 * per-ad JSON objects keyed by a numeric id in string form. cacheJson stores an object under the
 * id it carries. updateCacheResult and updateCacheTime later find that object through an ad's slot
 * id and write result or timing fields into it in place, but only when a stored field contains the
 * context's request id. createReportJson gathers counter, device, request, SDK and plugin sections
 * plus the cached object for the ad's id into one JSONObject. The plugin section comes from the
 * instance fields that the plugin callback in requestPluginJson fills.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.text.TextUtils;
import android.util.SparseArray;

import com.codec.strings.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.video.loader.VideoLoadHelper;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.report.counter.ReportCounter;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.decode.impl.StringDecryptor;

import org.json.JSONObject;

public class AdReportCache {
    /**
     * Shared by all instances and threads. Keys are String.valueOf of a positive id, and values
     * are stored by reference, so later updates change the same object that a report embeds.
     */
    private static final ConcurrentHashMap<String, JSONObject> jsonCache = new ConcurrentHashMap<>();
    /**
     * Process-wide sequence read only by buildRequestId; each built id takes a new value, so ids
     * built in the same millisecond still differ.
     */
    private static AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Set by the plugin callback on success, or to a new empty object when no plugin service
     * exists; requestPluginJson returns it as the plugin section.
     */
    private JSONObject callbackJson;
    /**
     * Set by the plugin callback when the plugin reports failure.
     */
    private JSONObject errorJson;

    /**
     * These static accessors take the instance explicitly so the anonymous callback can call them
     * with AdReportCache.this; each setter returns the value it stored.
     */
    public static JSONObject setErrorJson(AdReportCache cache, JSONObject json) {
        cache.errorJson = json;
        return json;
    }

    public static JSONObject getCallbackJson(AdReportCache cache) {
        return cache.callbackJson;
    }

    public static JSONObject setCallbackJson(AdReportCache cache, JSONObject json) {
        cache.callbackJson = json;
        return json;
    }

    /**
     * Joins ad type, process id, counter value, slot id and current millis in that order, with a
     * separator string from StringDecoder between each pair; with adType 5 and counter value 3,
     * the id starts with 5 and has 3 after the process id.
     */
    private static String buildRequestId(int adType, String slotId) {
        int i = requestCounter.incrementAndGet();
        String mainPid = AdUtils.getProcessId();
        return String.valueOf(adType) + StringDecoder.decode(new byte[]{}, 208) + mainPid + StringDecoder.decode(new byte[]{}, 184) + i + StringDecoder.decode(new byte[]{}, 130) + slotId + StringDecoder.decode(new byte[]{}, 161) + System.currentTimeMillis();
    }

    /**
     * A null or empty id returns null before the map is queried, because ConcurrentHashMap.get
     * throws on a null key.
     */
    private static JSONObject getCachedJson(String slotId) {
        if (TextUtils.isEmpty(slotId)) {
            return null;
        }
        return jsonCache.get(slotId);
    }

    /**
     * Writes an error code and duration into the object cached for the ad's slot id, but only if
     * that object's stored field is non-empty and contains the context's request id. Containment
     * is used rather than equality, so a field listing several ids matches any of them. A null ad,
     * context or slot does nothing, and a null request id makes contains throw, which is caught
     * and logged.
     */
    public static void updateCacheResult(int errCode, long duration, AdInfo4 ad, VideoAdContext context) {
        if (ad != null && context != null) {
            AdSlot2 slot = ad.getYtInfo();
            if (slot == null) return;
            String slotId = slot.getSlotId();
            String requestId = null;
            try {
                JSONObject jsonObject = getCachedJson(slotId);
                if (jsonObject != null) {
                    requestId = context.getRequestId();
                    String val = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 90));
                    if (TextUtils.isEmpty(val)) {
                        return;
                    }
                    if (val.contains(requestId)) {
                        jsonObject.put(StringDecryptor.decode(new byte[]{}, 106), errCode);
                        jsonObject.put(StringDecryptor.decode(new byte[]{}, 183), duration);
                    }
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /**
     * Uses the same lookup as updateCacheResult but checks a different stored field, then writes
     * the time together with a flag of 1.
     */
    public static void updateCacheTime(long time, AdInfo4 ad, VideoAdContext context) {
        if (ad != null && context != null) {
            AdSlot2 slot = ad.getYtInfo();
            if (slot == null) return;
            String slotId = slot.getSlotId();
            String requestId = null;
            try {
                JSONObject jsonObject = getCachedJson(slotId);
                if (jsonObject != null) {
                    String val = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 250));
                    if (TextUtils.isEmpty(val)) {
                        return;
                    }
                    requestId = context.getRequestId();
                    if (val.contains(requestId)) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 203), time);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 174), 1);
                    }
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /**
     * Returns a new object on each call; it is empty when no material meta is found or when
     * parsing fails before the first put.
     */
    public JSONObject createReportJson(VideoAdContext ad) {
        return showTemplateJson(ad);
    }

    private JSONObject showTemplateJson(VideoAdContext videoAdContext) {
        JSONObject json = new JSONObject();
        try {
            AdInfo4 meta = VideoLoadHelper.getMaterialMeta(videoAdContext);
            if (meta != null) {
                // The string is parsed as the ad id: an empty string gives 0, and a non-numeric
                // string throws NumberFormatException, which is caught below and leaves the report
                // empty.
                String adType = SystemUtils.getOptStringDefault(meta, "");
                int adIdInt = 0;
                if (!TextUtils.isEmpty(adType)) {
                    adIdInt = Integer.parseInt(adType);
                }
                int interactionType = SystemUtils.getInteractionType(meta);
                JSONObject jsonRecord = ReportCounter.toJson();
                // Sections are added in order, so a failure partway through returns only the
                // sections added before it.
                json.put(StringDecryptor.decode(new byte[]{}, 27), jsonRecord);
                JSONObject jsonDevice = buildDeviceJson();
                json.put(StringDecoder.decode(new byte[]{}, 235), jsonDevice);
                JSONObject jsonRequest = buildRequestJson(videoAdContext, adIdInt, interactionType);
                json.put(StringDecryptor.decode(new byte[]{}, 237), jsonRequest);
                // Uses the same key form that cacheJson stores under. An id of 0 is never cached
                // because cacheJson only stores positive ids, so the lookup returns null, and
                // putting null leaves no entry for that key.
                JSONObject jsonAd = getCachedJson(String.valueOf(adIdInt));
                json.put(StringDecoder.decode(new byte[]{}, 180), jsonAd);
                JSONObject jsonSdk = buildSdkJson();
                json.put(StringDecryptor.decode(new byte[]{}, 156), jsonSdk);
                // Holds whatever callbackJson contains when requestPluginJson returns: the new
                // plugin result only if the callback ran before then, otherwise its earlier value,
                // which may be null.
                JSONObject jsonPlugin = requestPluginJson(StringDecoder.decode(new byte[]{}, 47));
                json.put(StringDecryptor.decode(new byte[]{}, 82), jsonPlugin);
                // These top-level fields copy values out of the device and request sections built
                // above, so those sections must exist first; missing keys fall back to 0 or an
                // empty string through the opt methods.
                json.put(StringDecryptor.decode(new byte[]{}, 225), jsonDevice.optInt(StringDecoder.decode(new byte[]{}, 69)));
                json.put(StringDecryptor.decode(new byte[]{}, 141), videoAdContext.getAdScene());
                json.put(StringDecoder.decode(new byte[]{}, 21), adIdInt);
                json.put(StringDecoder.decode(new byte[]{}, 194), videoAdContext.getAdSlotId());
                json.put(StringDecoder.decode(new byte[]{}, 177), jsonDevice.optString(StringDecryptor.decode(new byte[]{}, 131)));
                json.put(StringDecryptor.decode(new byte[]{}, 86), jsonDevice.optLong(StringDecryptor.decode(new byte[]{}, 176)));
                json.put(StringDecoder.decode(new byte[]{}, 234), jsonRequest.optInt(StringDecoder.decode(new byte[]{}, 208)));
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
        return json;
    }

    /**
     * Each put runs in order, and an exception stops the remaining puts but still returns the
     * partly filled object.
     */
    private JSONObject buildRequestJson(VideoAdContext videoAdContext, int adId, int interactionType) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 49), videoAdContext.getAdScene());
            json.put(StringDecoder.decode(new byte[]{}, 194), videoAdContext.getAdSlotId());
            json.put(StringDecoder.decode(new byte[]{}, 132), videoAdContext.getFileSize());
            json.put(StringDecoder.decode(new byte[]{}, 35), interactionType);
            json.put(StringDecryptor.decode(new byte[]{}, 25), adId);
            json.put(StringDecoder.decode(new byte[]{}, 222), videoAdContext.getPlayType());
            json.put(StringDecryptor.decode(new byte[]{}, 199), videoAdContext.getPlayPosition());
            // The ad id fills the type slot of buildRequestId and the context's request id fills
            // its slot-id slot.
            json.put(StringDecoder.decode(new byte[]{}, 216), buildRequestId(adId, videoAdContext.getRequestId()));
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    private JSONObject buildDeviceJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 62), DeviceUtils.getNetworkType(AppContext.getContext()));
            // Calendar field 11 is HOUR_OF_DAY, giving the local hour from 0 to 23.
            int hour = Calendar.getInstance().get(11);
            json.put(StringDecryptor.decode(new byte[]{}, 140), hour);
            // Elapsed milliseconds since the tracker's session start; the field is left out when
            // the difference is zero or negative.
            long currTime = System.currentTimeMillis() - ActivityLifecycleTracker.sessionStartTime;
            if (currTime > 0) {
                json.put(StringDecoder.decode(new byte[]{}, 161), currTime);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    private JSONObject buildSdkJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 102), DeviceInfo2.versionName);
            json.put(StringDecoder.decode(new byte[]{}, 63), 7010);
            json.put(StringDecryptor.decode(new byte[]{}, 38), DeviceInfo2.channel);
            json.put(StringDecoder.decode(new byte[]{}, 225), DeviceInfo.getVersion());
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    /**
     * Registers a callback for the given tag with the plugin service and then returns callbackJson
     * as it stands at that moment.
     */
    private JSONObject requestPluginJson(final String tag) {
        final AdPluginService adPluginService = AutoService.getService(AdPluginService.class);
        if (adPluginService != null) {
            adPluginService.request(tag, new PluginCallHandler() {
                @Override
                public PluginValueSet onCustomCall(int eventType, SparseArray<Object> extras) {
                    if (extras == null) return null;
                    PluginArgsReader reader = new PluginArgsReader(extras);
                    //以下通过Key在extras中取值获得返回结果PluginValueSet
                    PluginValueSet set = reader.getValueSet();
                    boolean status = reader.isSuccess();
                    if (set != null) {
                        String tagKey = set.stringValue(5);
                        // Only responses whose tag matches the requested one change this instance;
                        // a success stores the object under key 3, and a failure stores the object
                        // under key 4.
                        if (TextUtils.equals(tag, tagKey)) {
                            if (status) {//success
                                setCallbackJson(AdReportCache.this, set.objectValue(3, JSONObject.class));
                                getCallbackJson(AdReportCache.this);
                            } else {//error
                                setErrorJson(AdReportCache.this, set.objectValue(4, JSONObject.class));
                            }
                        }
                    }
                    // The base implementation returns null, so the plugin receives no value back
                    // from this callback.
                    return super.onCustomCall(eventType, extras);
                }
            });
        } else {
            // Without a plugin service the plugin section becomes an empty object rather than
            // null.
            this.callbackJson = new JSONObject();
        }
        return this.callbackJson;
    }

    /**
     * Stores json under the positive id read from it, replacing any earlier object with the same
     * id; a missing id or one of 0 or below is not stored.
     */
    public static void cacheJson(VideoAdContext videoAdContext, JSONObject json, int xPos, int yPos) {
        if (null == videoAdContext || json == null) return;
        int adId = json.optInt(StringDecoder.decode(new byte[]{}, 97), 0);
        if (adId > 0) {
            jsonCache.put(String.valueOf(adId), json);
        }
    }
}
