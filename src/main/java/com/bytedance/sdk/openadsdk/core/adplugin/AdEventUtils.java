/*
 * Builds and sends a report for a single ad download event on a background task. ReportTask's
 * constructor reads session data from a nested JSON string inside the event's extra JSON. On newer
 * versions it also swaps in the event's creative JSON when the creative's identifying fields
 * differ. run() first offers the event to the SDK bridge handler, and reports it through
 * AdStatsReporter only when the handler does not claim it and the event passes the type and tag
 * checks. The static helpers are shared by the constructor and run() for key checks and for
 * parsing the embedded extra data.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.ReportData;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

import stringvault.runtime.codec.secondary.impl.SecondaryStringDecoder;

public class AdEventUtils {

    /**
     * Return {@code true} when the key matches one of the predefined values.
     */
    private static boolean isReservedKey(String key) {
        // A null or empty key returns false before any comparison is made. Otherwise the key is
        // tested against twenty fixed values in order, and the first match ends the check with
        // true.
        return !TextUtils.isEmpty(key)
                && (SecondaryStringDecoder.decode(new byte[]{}, 35).equals(key)
                        || StringDecoder.decode(new byte[]{}, 246).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 80).equals(key)
                        || StringDecoder.decode(new byte[]{}, 194).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 194).equals(key)
                        || StringDecoder.decode(new byte[]{}, 16).equals(key)
                        || StringDecoder.decode(new byte[]{}, 66).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 106).equals(key)
                        || StringDecoder.decode(new byte[]{}, 102).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 3).equals(key)
                        || StringDecoder.decode(new byte[]{}, 7).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 218).equals(key)
                        || StringDecoder.decode(new byte[]{}, 107).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 221).equals(key)
                        || StringDecoder.decode(new byte[]{}, 153).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 242).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 141).equals(key)
                        || SecondaryStringDecoder.decode(new byte[]{}, 56).equals(key)
                        || StringDecoder.decode(new byte[]{}, 187).equals(key)
                        || StringDecoder.decode(new byte[]{}, 134).equals(key));
    }

    /**
     * Public entry to the reserved-key check, used by ReportTask.shouldSkip to classify event
     * types.
     */
    public static boolean isReserved(String key) {
        return isReservedKey(key);
    }

    /**
     * Parse the JSON string stored under a fixed key of the event, or return {@code null}.
     */
    public static JSONObject extractJson(JSONObject event) {
        // A null event, a missing or empty value, and text that fails to parse all lead to null.
        // Only a parse failure is logged.
        if (event != null) {
            String extraData = event.optString(SecondaryStringDecoder.decode(new byte[]{}, 83));
            if (!TextUtils.isEmpty(extraData)) {
                try {
                    return new JSONObject(extraData);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
            }
        }
        return null;
    }

    /**
     * Return whether the value contains a fixed marker.
     */
    public static boolean containsMarker(String value) {
        // Null and empty values count as not containing the marker.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.contains(StringDecoder.decode(new byte[]{}, 175));
    }

    /**
     * Background report task for a single event.
     */
    public static class ReportTask extends NamedRunnable {
        /**
         * Built in the constructor from the event's nested extra data, and left null when any
         * parsing step stops early. run() reads its requestId for the trace id and the outgoing
         * report.
         */
        private ReportData session;
        private DownloadEvent event;
        /**
         * Taken from the SDK manager when the task is built. When present it is given the first
         * chance to report the event.
         */
        private Function<SparseArray<Object>, Object> handler;
        /**
         * Copied from the session, and replaced when the creative is rewritten. Local reporting
         * needs it to be non-null.
         */
        private AdInfo4 adInfo;
        /**
         * When true, shouldSkip always returns true, whatever the event type.
         */
        private boolean skipRequest = false;

        /**
         * Fills the fields in stages, and each early return leaves the later fields at their
         * defaults. The name is set first, and the handler is read before any null check, so both
         * are assigned even for a null event.
         */
        private ReportTask(DownloadEvent event, boolean skipSending) {
            super(StringDecoder.decode(new byte[]{}, 171));
            this.event = event;
            this.skipRequest = skipSending;

            handler = AdSdkManager.getInstance().getBridgeFunction();

            if (this.event == null || this.event.getExtraJson() == null) {
                return;
            }

            JSONObject eventData = this.event.getExtraJson();
            if (eventData == null) {
                return;
            }
            String extraData = eventData.optString(SecondaryStringDecoder.decode(new byte[]{}, 51));
            if (TextUtils.isEmpty(extraData)) {
                return;
            }
            // Any exception during parsing or rewriting is swallowed. Fields keep whatever was
            // assigned before the failure, and run() still works from them.
            try {
                JSONObject sessionJson = new JSONObject(extraData)
                        .optJSONObject(StringDecoder.decode(new byte[]{}, 247));
                session = ReportData.fromJson(sessionJson);
                if (session == null) {
                    return;
                }
                // Type and tag come from the event, not from the parsed session JSON.
                session.setType(event.getType());
                session.setTag(event.getTag());
                adInfo = session.adInfo;
                // Stops here on versions below 4400, so those keep the original session and ad
                // info without creative replacement.
                if (DeviceInfo2.versionCode < 4400) {
                    return;
                }

                // Replace the creative content of the event when it has changed
                JSONObject eventAd = event.getCreativeJson();
                if (eventAd != null && adInfo != null) {
                    // Nothing to do when the creative information is unchanged
                    if (isSameEvent(eventAd, adInfo.getAdDataJson())) {
                        return;
                    }
                    // The ad info takes the creative JSON and the creative's id. Its serialized
                    // form is then written back into the session JSON, which is re-parsed so the
                    // session matches the new creative.
                    adInfo.setAdData(eventAd.toString());
                    adInfo.setAdId(String.valueOf(eventAd.optLong(StringDecoder.decode(new byte[]{}, 207))));
                    JSONObject adInfoObject = adInfo.toJson();
                    sessionJson.put(StringDecoder.decode(new byte[]{}, 6), adInfoObject);
                    ReportData updatedSession = ReportData.fromJson(sessionJson);
                    if (updatedSession == null) {
                        return;
                    }
                    session = updatedSession;
                    session.setTag(event.getTag());
                    String adType = event.getType();
                    String tag = event.getTag();

                    // The event is rebuilt with the same type and tag, the new ad info as meta
                    // JSON and the original extra JSON. run() therefore sees the replaced
                    // creative.
                    this.event = DownloadEvent.create()
                            .setType(adType)
                            .setTag(tag)
                            .setMetaJson(adInfoObject)
                            .setExtraJson(eventData);
                    adInfo = session.adInfo;
                }
            } catch (Exception ignored) {
            }
        }

        public static ReportTask create(DownloadEvent event, boolean skipSending) {
            return new ReportTask(event, skipSending);
        }

        @Override
        public void run() {
            // Every Throwable is swallowed, so a failure in the handler or in reporting ends the
            // task silently.
            try {
                if (event == null) {
                    return;
                }

                // The trace id starts as the event type and is replaced by the session's requestId
                // when that is non-empty. For example, type "click" with requestId "r1" sends
                // "r1".
                String traceId = event.getType();
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, 188), new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 121))
                        .append(event.getTag())
                        .append(SecondaryStringDecoder.decode(new byte[]{}, 6))
                        .append(traceId)
                        .toString());

                // Prefer the value carried by the session
                if (this.session != null && !TextUtils.isEmpty(this.session.requestId)) {
                    traceId = this.session.requestId;
                }

                // Let the handler report the event first; stop if it did
                if (handler != null) {
                    // Carries the trace id, the tag and the serialized ad info to the handler
                    // under three fixed keys.
                    ParamMap params = new ParamMap<>()
                            .put(SecondaryStringDecoder.decode(new byte[]{}, 15), traceId)
                            .put(SecondaryStringDecoder.decode(new byte[]{}, 197), event.getTag())
                            .put(StringDecoder.decode(new byte[]{}, 129), adInfo.toJson().toString());
                    // Sends a type-2 request that expects a Boolean back. A true result means the
                    // handler took the event and local reporting is skipped. A null or false
                    // result falls through.
                    Object needReport = handler.apply(AdRequestFactory.create()
                            .type(2)
                            .resultType(Boolean.class)
                            .put(0, params)
                            .build());
                    if (needReport != null && (Boolean) needReport) {
                        return;
                    }
                }

                // Local reporting needs a session, ad info and a non-empty type and tag.
                if (session == null || adInfo == null || TextUtils.isEmpty(event.getType()) || TextUtils.isEmpty(event.getTag())) {
                    return;
                }
                JSONObject eventSession = AdEventUtils.extractJson(event.getExtraJson());
                String requestId = this.session.requestId;
                // Continues only when shouldSkip is true, that is, when skipRequest was set or the
                // type is a reserved key. Any other type ends here.
                if (!shouldSkip(event.getType())) {
                    return;
                }

                String tag = event.getTag();
                // Events carrying one fixed tag are never reported locally.
                if (SecondaryStringDecoder.decode(new byte[]{}, 39).equals(tag)) {
                    return;
                }
                // Removes one fixed field from the extra data, then stores the ad's cache key, so
                // the reported payload carries the key in its place.
                eventSession.remove(SecondaryStringDecoder.decode(new byte[]{}, 173));
                eventSession.putOpt(StringDecoder.decode(new byte[]{}, 249), AdConfig.buildCacheKey(adInfo));

                AdStatsReporter.reportJsonEvent(adInfo, requestId, event.getTag(), eventSession);
            } catch (Throwable ignored) {
            }
        }

        /**
         * skipRequest short-circuits, so the reserved-key check runs only when it is false.
         */
        private boolean shouldSkip(String type) {
            return skipRequest || AdEventUtils.isReserved(type);
        }

        /**
         * Returns the application-wide context.
         */
        private Context getContext() {
            return AppContext.getContext();
        }

        /**
         * Compares the identifying fields of two ad JSON objects.
         */
        private boolean isSameEvent(JSONObject oldEvent, JSONObject newEvent) {
            // Either side being null means not the same. Ids read with optLong default to 0 when
            // missing, and a 0 id or sub id means not the same. Example: ids 10/10 and sub ids
            // 5/5, with sub labels "a"/"a", gives true. If either sub label is empty, the result
            // rests on the main labels instead.
            if (oldEvent == null || newEvent == null) {
                return false;
            }
            long oldId = oldEvent.optLong(StringDecoder.decode(new byte[]{}, 114));
            long newId = newEvent.optLong(StringDecoder.decode(new byte[]{}, 153));
            String oldLabel = oldEvent.optString(SecondaryStringDecoder.decode(new byte[]{}, 248));
            String newLabel = newEvent.optString(SecondaryStringDecoder.decode(new byte[]{}, 175));
            long oldSubId = oldEvent.optLong(StringDecoder.decode(new byte[]{}, 3));
            long newSubId = newEvent.optLong(SecondaryStringDecoder.decode(new byte[]{}, 123));
            String oldSubLabel = oldEvent.optString(SecondaryStringDecoder.decode(new byte[]{}, 143));
            String newSubLabel = newEvent.optString(SecondaryStringDecoder.decode(new byte[]{}, 30));
            if (oldId == 0 || oldId != newId) {
                return false;
            }
            if (oldSubId == 0 || oldSubId != newSubId) {
                return false;
            }
            if (!TextUtils.isEmpty(oldSubLabel) && !TextUtils.isEmpty(newSubLabel)) {
                return TextUtils.equals(oldSubLabel, newSubLabel);
            }
            return TextUtils.equals(oldLabel, newLabel);
        }
    }
}
