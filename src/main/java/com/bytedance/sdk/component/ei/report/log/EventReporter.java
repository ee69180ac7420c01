/*
 * Static helpers that inspect cached event items, annotate their JSON payloads and feed shared
 * counters and debug logs for an event dispatch pipeline. Predicates test a CacheItem's status and
 * kind pair, or compare a RequestConfig's type against fixed strings. Most reporting methods first
 * check the DispatchConfig flags for logging, reporting or retry before doing any work. The
 * annotators parse a JSON string nested in an item's payload, add fields and store the
 * re-serialized string, so they change the caller's items in place. The ten-entry LinkedList
 * windows, the hit-count map and the AtomicLong sequence are process-wide state, and network and
 * batch outcomes go into the counters on TaskScheduler.counter.
 */
package com.bytedance.sdk.component.ei.report.log;

import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.cache.chain.CacheResult;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.ei.dispatch.DispatchResult;
import com.bytedance.sdk.component.stats.recorder.StatsRecorder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.event.impl.log.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the windows, counters and lastReport below are shared by all callers
 * in the process rather than per instance.
 */
public class EventReporter {

    /**
     * Sliding window of at most ten payload strings, filled only by pushRecentEvent;
     * attachEventHistory stores its joined form inside item payloads.
     */
    private static final LinkedList<String> recentEvents = new LinkedList<>();

    /**
     * True only for a non-null item with status 0 and kind 1; a null item yields false instead of
     * throwing, like the other status and kind predicates here.
     */
    public static boolean isStateOne(CacheItem cacheItem) {
        if (cacheItem == null) return false;
        return cacheItem.getStatus() == 0 && cacheItem.getKind() == 1;
    }

    /**
     * Returns how many times this exact non-empty string has been passed in, counting this call:
     * the first call with a value returns 1 and the third returns 3. A null or empty value returns
     * 0 and is not recorded. It is synchronized because hitCounts is a plain HashMap, and since
     * nothing here removes entries, the map grows by one entry per distinct value.
     */
    public static synchronized int incrementHitCount(String formattedValue) {
        int result = 0;
        if (!TextUtils.isEmpty(formattedValue)) {
            Integer cacheHit = hitCounts.get(formattedValue);
            if (cacheHit == null) {
                hitCounts.put(formattedValue, 1);
                result = 1;
            } else {
                hitCounts.put(formattedValue, cacheHit + 1);
                result = cacheHit + 1;
            }
        }
        return result;
    }

    /** The events the normal-priority table keeps: new ones (status 0) of kind 3. */
    public static boolean isNormalEventCacheable(CacheItem cacheItem) {
        if (cacheItem == null) return false;
        return cacheItem.getStatus() == 0 && cacheItem.getKind() == 3;
    }

    /** The events the low-priority table keeps: status 1 of kind 1. */
    public static boolean isLowEventCacheable(CacheItem cacheItem) {
        if (cacheItem == null) return false;
        return cacheItem.getStatus() == 1 && cacheItem.getKind() == 1;
    }

    /**
     * Status 1 with kind 2; null gives false.
     */
    public static boolean isErrorState(CacheItem cacheItem) {
        if (cacheItem == null) return false;
        return cacheItem.getStatus() == 1 && cacheItem.getKind() == 2;
    }

    /**
     * Status 1 with kind 3; null gives false.
     */
    public static boolean isRetryState(CacheItem cacheItem) {
        if (cacheItem == null) return false;
        return cacheItem.getStatus() == 1 && cacheItem.getKind() == 3;
    }

    /**
     * Window of at most ten tags used only by pushRecentTag; it is separate from recentMarks,
     * which joinRecentTags reads.
     */
    private static final LinkedList<String> recentTags = new LinkedList<>();

    // Keeps the last 10 entries and returns them joined.
    public static synchronized String pushRecentTag(String tag) {
        // When ten entries are already held, the oldest is dropped before the new one is added, so
        // the size never exceeds ten: holding a..j and adding k leaves b..k.
        if (recentTags.size() >= 10L) {
            recentTags.removeFirst();
            recentTags.add(tag);
        } else {
            recentTags.add(tag);
        }
        // The separator is appended after every entry, including the last, so a non-empty result
        // always ends with it.
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator = recentTags.iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next());
            stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 112));
        }
        return stringBuilder.toString();
    }

    /**
     * Window of at most ten payload strings, filled by attachTraceInfo through pushPath.
     */
    private static final LinkedList<String> recentPaths = new LinkedList<>();
    /**
     * Same ten-entry rotation as pushRecentTag but on its own list and with its own separator; the
     * returned string is the whole window after the new entry is added.
     */
    private static synchronized String pushPath(String src) {
        if (recentPaths.size() >= 10L) {
            recentPaths.removeFirst();
            recentPaths.add(src);
        } else {
            recentPaths.add(src);
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator = recentPaths.iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next());
            stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 120));
        }
        return stringBuilder.toString();
    }

    /**
     * Window of at most ten result lines built by recordResult and read back by joinRecentTags.
     */
    private static final LinkedList<String> recentMarks = new LinkedList<>();
    /**
     * Only rotates the window and returns nothing; the joined text is produced separately by
     * joinRecentTags, which takes the same class lock.
     */
    private static synchronized void pushRecentMark(String category) {
        if (recentMarks.size() >= 10L) {
            recentMarks.removeFirst();
            recentMarks.add(category);
        } else {
            recentMarks.add(category);
        }
    }

    /**
     * True when the item is new (status 0) and the config has the default type; a null item or a
     * null config gives false.
     */
    public static boolean isReportable(CacheItem ctx, RequestConfig conf) {
        if (ctx == null) return false;
        return ctx.getStatus() == 0 && isDefaultType(conf);
    }
    /**
     * A null config gives false; TextUtils.equals also tolerates a null type from getType.
     */
    public static boolean isDefaultType(RequestConfig conf) {
        return conf != null && TextUtils.equals(conf.getType(), OooOOoo.OooOOoo(new byte[]{}, 138));
    }

    /**
     * Only the first element decides the result: it must be non-null with status 0, and the config
     * must have the default type. A null or empty list gives false.
     */
    public static boolean isFirstReportable(List<CacheItem> cacheItemList, RequestConfig conf) {
        if (cacheItemList != null && cacheItemList.size() != 0) {
            CacheItem first = cacheItemList.get(0);
            if (first == null) {
                return false;
            }
            if (first.getStatus() == 0 && isDefaultType(conf)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a missing item or payload and for the primary and variant config types.
     * Format 3 items read a different payload field than all other formats. Because optString
     * yields an empty string for an absent field, callers test the result with TextUtils.isEmpty
     * rather than comparing it with null.
     */
    public static String extractPayload(CacheItem ctx, RequestConfig conf) {
        if (ctx == null || ctx.getPayload() == null) return null;
        if (isPrimaryType(conf) || isVariantType(conf)) return null;
        if (ctx.getFormat() == 3) {
            return ctx.getPayload().optString(OooOOoo.OooOOoo(new byte[]{}, 224));
        }
        return ctx.getPayload().optString(OooOOoo.OooOOoo(new byte[]{}, 49));
    }

    /**
     * Same null and type guards as extractPayload, but reads a single field regardless of format.
     */
    public static String extractHost(CacheItem ctx, RequestConfig conf) {
        if (ctx == null || ctx.getPayload() == null) return null;
        if (isPrimaryType(conf) || isVariantType(conf)) return null;
        return ctx.getPayload().optString(OooOOoo.OooOOoo(new byte[]{}, 45));
    }

    public static boolean isPrimaryType(RequestConfig conf) {
        return conf != null && TextUtils.equals(conf.getType(), OooOOoo.OooOOoo(new byte[]{}, 231));
    }
    public static boolean isVariantType(RequestConfig conf) {
        return conf != null && TextUtils.equals(conf.getType(), Oooo.OooOOoo(new byte[]{}, 240));
    }
    /**
     * Skips the primary and variant types and a null config, then takes the DispatchConfig from
     * the session registered under the config's type, not from the config itself, and continues
     * only when logging is enabled there.
     */
    public static void attachSessionInfo(CacheItem ctx, RequestConfig conf, String recentEvent) {
        if (isPrimaryType(conf)) {
            return;
        }
        if (conf == null || isVariantType(conf)) {
            return;
        }
        DispatchConfig listDisPathchConfig =
                ComponentManager.getSession(conf.getType()).getConfig();
        if (listDisPathchConfig == null || !listDisPathchConfig.isLogEnabled()) {
            return;
        }
        // readErrorCode and readTimestamp run only for their side effects; their return values are
        // discarded, so what is observable is the error logging those helpers do on unparsable
        // payloads.
        if (!TextUtils.isEmpty(extractHost(ctx, conf))) {
            readErrorCode(ctx, conf);
        }
        if (!TextUtils.isEmpty(extractPayload(ctx, conf))) {
            readTimestamp(conf, ctx);
        }
    }

    /**
     * Returns an empty string when logging is disabled, a prefixed payload when one exists,
     * otherwise a prefixed host, and null when both are empty, so callers must handle both an
     * empty string and null.
     */
    public static String buildPayloadText(CacheItem ctx, RequestConfig conf) {
        if (conf == null || conf.getDispatchConfig() == null || !conf.getDispatchConfig().isLogEnabled()) {
            return "";
        }
        String payload = extractPayload(ctx, conf);
        if (TextUtils.isEmpty(payload)) {
            // extractHost is evaluated twice here, once for the emptiness test and once for the
            // text.
            return TextUtils.isEmpty(extractHost(ctx, conf)) ? null : OooOOoo.OooOOoo(new byte[]{}, 198) + extractHost(ctx, conf);
        }
        return Oooo.OooOOoo(new byte[]{}, 204) + payload;
    }

    /**
     * Runs only with reporting enabled: measures how long the item waited, records it and resets
     * the enqueue time, then, for new items with retry enabled, pushes the payload into
     * recentEvents and stores the joined window in a JSON string inside the payload.
     */
    public static void attachEventHistory(CacheItem ctx, RequestConfig conf) {
        if (conf != null && conf.getDispatchConfig() != null && conf.getDispatchConfig().isReportEnabled()) {
            try {
                // Example: an item enqueued at 1,000 ms and handled at 1,750 ms adds 750 ms;
                // resetting the enqueue time right after means a later call measures only the new
                // interval.
                long delay = System.currentTimeMillis() - ctx.getEnqueueTime();
                TaskScheduler.counter.addQueueDelay(delay);
                ctx.setEnqueueTime(System.currentTimeMillis());
                if (ctx.getStatus() == 0 && conf.getDispatchConfig() != null
                        && conf.getDispatchConfig().isRetryEnabled()) {
                    String payload = extractPayload(ctx, conf);
                    if (!isDisabled(payload)) {
                        JSONObject extra = ctx.getPayload();
                        String local = ctx.getPayload().optString(OooOOoo.OooOOoo(new byte[]{}, 76));
                        // When the nested JSON string already exists, the window is added only if
                        // one of its fields is empty, so existing data is kept; the object is
                        // stored either way, and the return skips building a fresh object below.
                        if (!TextUtils.isEmpty(local)) {
                            JSONObject localJson = new JSONObject(local);
                            if (TextUtils.isEmpty(localJson.optString(OooOOoo.OooOOoo(new byte[]{}, 212)))) {
                                localJson.put(Oooo.OooOOoo(new byte[]{}, 119), pushRecentEvent(payload));
                            }
                            extra.put(OooOOoo.OooOOoo(new byte[]{}, 228), localJson.toString());
                            return;
                        }
                        // No nested string existed, so a new object holding just the joined window
                        // is created and stored.
                        JSONObject localJson = new JSONObject();
                        localJson.put(OooOOoo.OooOOoo(new byte[]{}, 153), pushRecentEvent(payload));
                        extra.put(OooOOoo.OooOOoo(new byte[]{}, 200), localJson.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Status 3 with kind 2; null gives false.
     */
    public static boolean isSecondaryState(CacheItem ctx) {
        if (ctx == null) return false;
        return ctx.getStatus() == 3 && ctx.getKind() == 2;
    }
    /**
     * Status 2 with kind 3; null gives false.
     */
    public static boolean isFinalState(CacheItem ctx) {
        if (ctx == null) return false;
        return ctx.getStatus() == 2 && ctx.getKind() == 3;
    }
    /**
     * Status 0 with kind 2; null gives false.
     */
    public static boolean isTimeoutState(CacheItem ctx) {
        if (ctx == null) return false;
        return ctx.getStatus() == 0 && ctx.getKind() == 2;
    }

    /**
     * Only status 1 items carry an error code. It parses a JSON string from the payload and
     * returns its integer field, which optInt reports as 0 when absent. Null input, any other
     * status, or unparsable text return -1, so -1 and 0 mean different things.
     */
    public static int readErrorCode(CacheItem ctx, RequestConfig conf) {
        if (ctx == null || ctx.getPayload() == null) return -1;
        if (ctx.getStatus() != 1) return -1;
        String errorJson = ctx.getPayload().optString(Oooo.OooOOoo(new byte[]{}, 154));
        try {
            // An absent field comes back from optString as an empty string, which makes this
            // constructor throw JSONException; that is logged and the method returns -1.
            JSONObject obj = new JSONObject(errorJson);
            return obj.optInt(OooOOoo.OooOOoo(new byte[]{}, 56));
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return -1;
    }

    /**
     * With logging enabled, builds one line covering the whole list and emits it through
     * Logger2.warn. Status 1 items contribute host and error code, status 0 items contribute
     * payload and timestamp, and items with other statuses add nothing.
     */
    public static void reportAggregate(List<CacheItem> cacheItemList, RequestConfig conf, String v) {
        if (conf == null) {
            return;
        }
        try {
            DispatchConfig listLogIgnoreConfig = conf.getDispatchConfig();
            if (listLogIgnoreConfig != null && listLogIgnoreConfig.isLogEnabled()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 72));
                // A null list or a null element throws inside the try; the exception is caught
                // below and only its message is reported through Logger2.error, so no partial line
                // is emitted.
                for (CacheItem item : cacheItemList) {
                    if (item.getStatus() == 1) {
                        stringBuilder.append(extractHost(item, conf));
                        stringBuilder.append(OooOOoo.OooOOoo(new byte[]{}, 79));
                        stringBuilder.append(readErrorCode(item, conf));
                        stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 113));
                    } else if (item.getStatus() == 0) {
                        // Format 3 items read the payload field directly instead of through
                        // extractPayload; if their payload is missing, a separate warning is
                        // logged and the item adds nothing to the line.
                        if (item.getFormat() == 3) {
                            if (item.getPayload()!= null) {
                                JSONObject payload = item.getPayload();
                                String eventData = payload.optString(OooOOoo.OooOOoo(new byte[]{}, 74));
                                stringBuilder.append(eventData);
                                long timeStamp = readTimestamp(conf, item);
                                // readTimestamp returns 0 when there is no usable timestamp, so
                                // the timestamp and its separator are left out in that case.
                                if (timeStamp != 0) {
                                    stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 28));
                                    stringBuilder.append(timeStamp);
                                }
                                stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 159));
                            } else {
                                Logger2.warn(Oooo.OooOOoo(new byte[]{}, 179), Oooo.OooOOoo(new byte[]{}, 234), conf);
                            }
                        } else {
                            String extractedPayload = extractPayload(item, conf);
                            stringBuilder.append(extractedPayload);
                            long timeStamp = readTimestamp(conf, item);
                            if (timeStamp != 0) {
                                stringBuilder.append(OooOOoo.OooOOoo(new byte[]{}, 111));
                                stringBuilder.append(timeStamp);
                            }
                            stringBuilder.append(Oooo.OooOOoo(new byte[]{}, 37));
                        }

                    }
                }
                // The trailer records the item count and the caller's v after the per-item text,
                // so even a list contributing no item text still logs its size.
                StringBuilder appendor = stringBuilder
                        .append(OooOOoo.OooOOoo(new byte[]{}, 119))
                        .append(Oooo.OooOOoo(new byte[]{}, 10) + cacheItemList.size())
                        .append(OooOOoo.OooOOoo(new byte[]{}, 228) + v);
                Logger2.warn(Oooo.OooOOoo(new byte[]{}, 135), appendor.toString(), conf);
            }
        } catch (Exception e) {
            Logger2.error(OooOOoo.OooOOoo(new byte[]{}, 194), e.getMessage(), conf);
        }
    }

    /**
     * Requires a DispatchConfig with both reporting and retry enabled and a non-null list. It then
     * hands every non-null item to recordResult, which may add a line to recentMarks; any
     * exception is reported through Logger2.error.
     */
    public static void reportAggregate2(List<CacheItem> cacheItemList, String v, RequestConfig iv) {
        try {
            DispatchConfig dispatchConfig = iv.getDispatchConfig();
            if (dispatchConfig == null) {
                return;
            }
            if (dispatchConfig.isReportEnabled() && cacheItemList != null && dispatchConfig.isRetryEnabled()) {
                for (CacheItem item : cacheItemList) {
                    if (item != null) {
                        recordResult(item, v, dispatchConfig, iv);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage(), iv);
        }
    }

    /**
     * Parses a JSON string nested in the payload and returns one string field from it. It returns
     * null for a missing item or payload, for the primary and variant types, when the nested
     * string is empty, and when it does not parse.
     */
    public static String extractErrorMessage(CacheItem ctx, RequestConfig conf) {
        if (ctx == null || ctx.getPayload() == null) return null;
        if (isPrimaryType(conf) || isVariantType(conf)) return null;
        String err = ctx.getPayload().optString(OooOOoo.OooOOoo(new byte[]{}, 245));
        if (TextUtils.isEmpty(err)) return null;
        try {
            JSONObject json = new JSONObject(err);
            return json.optString(OooOOoo.OooOOoo(new byte[]{}, 235));
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return null;
    }

    /**
     * Returns 0 for null input, a missing or unparsable nested string, or an absent field, because
     * optLong defaults to 0. Callers therefore treat 0 as having no timestamp. Each parse failure
     * is reported through Logger2.error.
     */
    public static long readTimestamp(RequestConfig conf, CacheItem ctx) {
        if (ctx == null || ctx.getPayload() == null) return 0;
        try {
            String local = ctx.getPayload().optString(Oooo.OooOOoo(new byte[]{}, 3));
            JSONObject json = new JSONObject(local);
            return json.optLong(Oooo.OooOOoo(new byte[]{}, 56));
        } catch (Exception e) {
            Logger2.error(e.getMessage(), conf);
        }
        return 0;
    }

    /**
     * Acts only on a list holding exactly one item of kind 1 and status 0 with a payload; every
     * other case returns 0 and leaves the payload untouched.
     */
    public static int consumeRetryCount(List<CacheItem> cacheItemList, RequestConfig conf) {
        int result = 0;
        if (cacheItemList == null || cacheItemList.size() != 1) {
            return result;
        }
        try {
            CacheItem cacheItem = cacheItemList.get(0);
            if (cacheItem == null || cacheItem.getKind() != 1) {
                return result;
            }
            JSONObject payload = cacheItem.getPayload();
            if (payload == null || cacheItem.getStatus() != 0) {
                return result;
            }
            // The task JSON comes from a nested metadata object when one is present, and from a
            // top-level payload field otherwise; the write-back below follows the same choice.
            JSONObject cacheMetadata = payload.optJSONObject(Oooo.OooOOoo(new byte[]{}, 54));
            String taskJson = null;
            if (cacheMetadata == null) {
                taskJson = payload.optString(OooOOoo.OooOOoo(new byte[]{}, 49));
            } else {
                taskJson = cacheMetadata.optString(Oooo.OooOOoo(new byte[]{}, 191));
            }
            JSONObject taskJsonObj = new JSONObject(taskJson);
            int retryCount = taskJsonObj.optInt(Oooo.OooOOoo(new byte[]{}, 76), 0);
            // A zero or absent count returns early, so the payload is rewritten only when a
            // positive or negative count was found.
            if (retryCount == 0) {
                return result;
            }
            // One field is removed and the updated task string is stored again; with metadata
            // present, the object is also re-put into the payload. The count read before removal
            // is returned, for example 2 when the stored value was 2.
            taskJsonObj.remove(Oooo.OooOOoo(new byte[]{}, 255));
            if (cacheMetadata == null) {
                payload.put(Oooo.OooOOoo(new byte[]{}, 36), taskJsonObj.toString());
            } else {
                cacheMetadata.put(OooOOoo.OooOOoo(new byte[]{}, 251), taskJsonObj.toString());
                payload.put(OooOOoo.OooOOoo(new byte[]{}, 160), cacheMetadata);
            }
            return retryCount;
        } catch (Throwable throwable) {
            LogUtils.logError(throwable);
        }
        return result;
    }

    /**
     * For new items with retry enabled, adds one line made of payload, error message and key to
     * recentMarks; a null error message becomes the text null through string concatenation.
     */
    private static void recordResult(CacheItem ctx, String key, DispatchConfig dispatchConfig, RequestConfig conf) {
        String payload = extractPayload(ctx, conf);
        if (isDisabled(payload)) {
            return;
        }
        String errMsg = extractErrorMessage(ctx, conf);
        if (ctx.getStatus() == 0 && dispatchConfig.isRetryEnabled()) {
            pushRecentMark(payload + Oooo.OooOOoo(new byte[]{}, 17) + errMsg
                    + OooOOoo.OooOOoo(new byte[]{}, 133) + key);
        }
    }

    public static boolean isDisabled(String payload) {
        return false;
    }

    /**
     * With logging enabled, builds per-item text for every config type except primary and variant,
     * then logs it in one of two warning forms. Elements are dereferenced without a null check, so
     * the list must not contain null items.
     */
    public static void reportSummary(List<CacheItem> cacheItemList, int state, String eventType, RequestConfig conf) {
        if (conf == null) {
            return;
        }
        DispatchConfig listLogIgnoreConfig = conf.getDispatchConfig();
        if (listLogIgnoreConfig == null) {
            return;
        }
        if (listLogIgnoreConfig.isLogEnabled()) {
            if (cacheItemList == null || isPrimaryType(conf) || isVariantType(conf)) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            boolean hasData = false;
            for (CacheItem ctx : cacheItemList) {
                if (ctx.getStatus() == 0) {
                    JSONObject obj = ctx.getPayload();
                    String payload = extractPayload(ctx, conf);
                    // Format 3 items use the raw payload field when a payload exists, replacing
                    // the extractPayload result; all other formats add timestamp, payload and
                    // sequence number.
                    if (ctx.getFormat() == 3) {
                        if (obj!= null) {
                            payload = obj.optString(OooOOoo.OooOOoo(new byte[]{}, 224));
                        }
                        builder.append(OooOOoo.OooOOoo(new byte[]{}, 213));
                        builder.append(payload);
                        builder.append(OooOOoo.OooOOoo(new byte[]{}, 197));
                    } else {
                        long timestamp = readTimestamp(conf, ctx);
                        int sequence = readSequenceNumber(ctx, conf);
                        builder.append(OooOOoo.OooOOoo(new byte[]{}, 191));
                        builder.append(timestamp);
                        builder.append(Oooo.OooOOoo(new byte[]{}, 83));
                        builder.append(payload);
                        // A sequence of 0 means readSequenceNumber found none, so a fixed suffix
                        // replaces the number.
                        if (sequence == 0) {
                            builder.append(OooOOoo.OooOOoo(new byte[]{}, 68));
                        } else {
                            builder.append(Oooo.OooOOoo(new byte[]{}, 113));
                            builder.append(sequence);
                            builder.append(OooOOoo.OooOOoo(new byte[]{}, 249));
                        }
                    }
                    // Only status 0 items set hasData; status 1 items add error code and host but
                    // leave it false.
                    hasData = true;
                } else if (ctx.getStatus() == 1) {
                    String host = extractHost(ctx, conf);
                    int errorCode = readErrorCode(ctx, conf);
                    builder.append(Oooo.OooOOoo(new byte[]{}, 241));
                    builder.append(errorCode);
                    builder.append(Oooo.OooOOoo(new byte[]{}, 187));
                    builder.append(host);
                    builder.append(Oooo.OooOOoo(new byte[]{}, 11));
                }
            }
            // Example: a list holding only one status 1 item leaves hasData false, so the second
            // warning form is used with a size of 1.
            if (hasData) {
                StringBuilder warnBuilder = new StringBuilder(Oooo.OooOOoo(new byte[]{}, 59)).append(builder);
                Logger2.warn(Oooo.OooOOoo(new byte[]{}, 187), warnBuilder + mapCodeToName(state)
                        + Oooo.OooOOoo(new byte[]{}, 159) + eventType + Oooo.OooOOoo(new byte[]{}, 246)
                        + cacheItemList.size(), conf);
            } else {
                Logger2.warn(OooOOoo.OooOOoo(new byte[]{}, 235), OooOOoo.OooOOoo(new byte[]{}, 251) + builder
                        + mapCodeToName(state) + Oooo.OooOOoo(new byte[]{}, 252) + eventType
                        + Oooo.OooOOoo(new byte[]{}, 103) + cacheItemList.size(), conf);
            }
        }
    }

    /**
     * The case labels are the character codes 71 through 77 except 76, ('G' to 'M' without 'K');
     * any other value, including 76, falls through to the default string.
     */
    public static String mapCodeToName(int action) {
        switch (action) {
            case 'G':
                return Oooo.OooOOoo(new byte[]{}, 99);
            case 'H':
                return OooOOoo.OooOOoo(new byte[]{}, 196);
            case 'I':
                return Oooo.OooOOoo(new byte[]{}, 121);
            case 'J':
                return Oooo.OooOOoo(new byte[]{}, 93);
            case 'L':
                return OooOOoo.OooOOoo(new byte[]{}, 137);
            case 'M':
                return OooOOoo.OooOOoo(new byte[]{}, 225);
        }
        return OooOOoo.OooOOoo(new byte[]{}, 24);
    }

    /**
     * 72 and 71 are the int values of 'H' and 'G', the first two labels handled by mapCodeToName.
     */
    public static boolean isPrimaryCode(int action) {
        return action == 72 || action == 71;
    }

    /**
     * True when the config has either the default type or the special type.
     */
    public static boolean isDefaultType2(RequestConfig conf) {
        return isDefaultType(conf) || isSpecialType(conf);
    }

    public static boolean isSpecialType(RequestConfig conf) {
        return conf != null && TextUtils.equals(conf.getType(), Oooo.OooOOoo(new byte[]{}, 63));
    }

    /**
     * Hit counts per string, accessed only inside the synchronized incrementHitCount.
     */
    private static final Map<String, Integer> hitCounts = new HashMap<>();

    /**
     * Returns 0 for null input, a missing or unparsable nested string, or an absent field;
     * reportSummary relies on 0 meaning that no sequence number exists.
     */
    public static synchronized int readSequenceNumber(CacheItem ctx, RequestConfig conf) {
        if (ctx == null || ctx.getPayload() == null) return 0;
        try {
            String local = ctx.getPayload().optString(Oooo.OooOOoo(new byte[]{}, 209));
            JSONObject json = new JSONObject(local);
            return json.optInt(Oooo.OooOOoo(new byte[]{}, 130));
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return 0;
    }

    /**
     * With reporting enabled, updates the shared counters for one network attempt: code 200
     * records success counters and returns, and any other code logs an error, records failure
     * counters and appends a line to the log buffer.
     */
    public static void reportNetworkResult(int code, List<CacheItem> items, long duration, RequestConfig conf, DispatchResult dispatchResult) {
        try {
            if (conf == null || !conf.getDispatchConfig().isReportEnabled()) {
                return;
            }
            // Example: with the clock at 10,000 ms and duration 300 ms, this value is 9,700, and
            // that figure is what gets added to the timing counters below.
            long timeStamp = System.currentTimeMillis() - duration;
            if (code == 200) {
                StatsRecorder b = TaskScheduler.counter;
                b.getActiveCount().getAndAdd(timeStamp);
                StatsRecorder b1 = TaskScheduler.counter;
                b1.getFirstTime().incrementAndGet();
                StatsRecorder b2 = TaskScheduler.counter;
                b2.getSkipCount().getAndAdd(items.size());
                StatsRecorder b3 = TaskScheduler.counter;
                b3.getTimeoutCount().getAndAdd(items.size());
                return;
            }
            
            StringBuilder stringBuilder = new StringBuilder(OooOOoo.OooOOoo(new byte[]{}, 244)).append(code);
            Logger2.error(stringBuilder.append(Oooo.OooOOoo(new byte[]{-70, -33, -81, -48, -73, -5, -55, 66, 79, 14,
                    17, -91, -64, -89, -24, 82, -1, 74, -59, -115}, 245)).toString(), conf);

            // A code of -1 goes to a different item counter than every other non-200 code.
            if (code == -1) {
                StatsRecorder b = TaskScheduler.counter;
                b.getBytesRead().getAndAdd(items.size());
            } else {
                StatsRecorder b = TaskScheduler.counter;
                b.getDispatchCount().getAndAdd(items.size());
            }
            StatsRecorder b = TaskScheduler.counter;
            b.getOpenCount().getAndAdd(timeStamp);
            StatsRecorder b2 = TaskScheduler.counter;
            b2.getPeakQueue().incrementAndGet();
            
            // Stays -1 when the list is empty or its first item is null, so the log line still has
            // a status field.
            byte status = -1;
            if (!items.isEmpty()) {
                CacheItem item = items.get(0);
                if (item != null) {
                    status = item.getStatus();
                }
            }
            // When a DispatchResult is given, its name, code and message go into the buffer;
            // otherwise only the numeric code is written.
            if (dispatchResult != null) {
                String refs = dispatchResult.name;
                int refs2 = dispatchResult.code;
                String refs3 = dispatchResult.message;
                StatsRecorder b12 = TaskScheduler.counter;
                b12.getLogBuffer().append(status).append(Oooo.OooOOoo(new byte[]{}, 147)).append(refs)
                        .append(Oooo.OooOOoo(new byte[]{}, 6)).append(refs2)
                        .append(Oooo.OooOOoo(new byte[]{}, 77)).append(refs3)
                        .append(OooOOoo.OooOOoo(new byte[]{}, 75));
            } else {
                StatsRecorder b11 = TaskScheduler.counter;
                b11.getLogBuffer().append(status).append(OooOOoo.OooOOoo(new byte[]{}, 166)).append(code)
                        .append(Oooo.OooOOoo(new byte[]{}, 108));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike extractErrorMessage, every failure case returns an empty string rather than null:
     * null input, the primary or variant types, an empty nested string, or a parse error.
     */
    public static String extractCachedValue(JSONObject msgJson, RequestConfig conf) {
        if (msgJson == null) {
            return "";
        }
        if (isPrimaryType(conf) || isVariantType(conf)) {
            return "";
        }
        String json = msgJson.optString(OooOOoo.OooOOoo(new byte[]{}, 22));
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject obj = new JSONObject(json);
            return obj.optString(OooOOoo.OooOOoo(new byte[]{}, 250));
        } catch (JSONException e) {
            LogUtils.logError(e);
            return "";
        }
    }

  /**
   * With reporting enabled, visits every item: a non-zero timestamp is treated as set, so its
   * elapsed time is recorded and reset to now, while zero skips the timing step. Each non-null
   * item then gets trace info, and the list size is added to a counter.
   */
  public static void processBatch(List<CacheItem> cacheItemList, RequestConfig conf) {
        try {
            if (conf.getDispatchConfig().isReportEnabled()) {
                for (CacheItem cacheItem : cacheItemList) {
                    if (cacheItem != null && cacheItem.getTimestamp() != 0) {
                        // Example: a timestamp of 5,000 ms handled at 5,400 ms adds 400 ms, and
                        // the reset means a second pass measures only the time since this one.
                        long timeStamp = System.currentTimeMillis() - cacheItem.getTimestamp();
                        StatsRecorder b = TaskScheduler.counter;
                        b.getTotalTime().incrementAndGet();
                        StatsRecorder b2 = TaskScheduler.counter;
                        b2.getFailCount().getAndAdd(timeStamp);
                        cacheItem.setTimestamp(System.currentTimeMillis());
                    }
                    if (cacheItem != null) {
                        attachTraceInfo(cacheItem, conf);
                    }
                }
                StatsRecorder b3 = TaskScheduler.counter;
                b3.getCacheMiss().getAndAdd(cacheItemList.size());
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    /**
     * For new items with retry enabled, pushes the payload into recentPaths and stores that
     * window, together with the recentMarks text from joinRecentTags, in a JSON string inside the
     * payload; errors are logged rather than thrown.
     */
    public static void attachTraceInfo(CacheItem ctx, RequestConfig conf) {
        try {
            if (ctx.getStatus() == 0 && conf.getDispatchConfig() != null
                    && conf.getDispatchConfig().isRetryEnabled()) {
                JSONObject extra = ctx.getPayload();
                String tagged = extractPayload(ctx, conf);
                if (isDisabled(tagged)) {
                    return;
                }
                String local = extra.optString(OooOOoo.OooOOoo(new byte[]{}, 233));
                // When the nested string exists, both values are added only if one of its fields
                // is empty, so earlier trace data is kept; the object is stored either way and the
                // method returns.
                if (!TextUtils.isEmpty(local)) {
                    JSONObject localJson = new JSONObject(local);
                    if (TextUtils.isEmpty(localJson.optString(Oooo.OooOOoo(new byte[]{}, 239)))) {
                        localJson.put(OooOOoo.OooOOoo(new byte[]{}, 68), pushPath(tagged));
                        String queueId = joinRecentTags();
                        localJson.put(Oooo.OooOOoo(new byte[]{}, 41), queueId);
                    }
                    extra.put(Oooo.OooOOoo(new byte[]{}, 129), localJson.toString());
                    return;
                }
                JSONObject localJson = new JSONObject();
                localJson.put(OooOOoo.OooOOoo(new byte[]{}, 117), pushPath(tagged));
                localJson.put(Oooo.OooOOoo(new byte[]{}, 165), joinRecentTags());
                extra.put(Oooo.OooOOoo(new byte[]{}, 207), localJson.toString());
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    public static void logDispatch(JSONObject msgJson, ResponseModel response, RequestConfig conf, int v) {
        if (conf == null) {
            return;
        }
        DispatchConfig listLogIgnoreConfig = conf.getDispatchConfig();
        if (listLogIgnoreConfig != null && listLogIgnoreConfig.isLogEnabled() && isDefaultType2(conf)) {
            msgJson.optString(Oooo.OooOOoo(new byte[]{}, 53));
        }
    }


    /**
     * Reads recentMarks, which recordResult fills, not recentTags. Each entry is followed by a
     * separator, and an empty window gives an empty string. Sharing the class lock with
     * pushRecentMark stops the list from being changed mid-iteration.
     */
    private static synchronized String joinRecentTags() {
        StringBuilder builder = new StringBuilder();
        for (String tag : recentMarks) {
            builder.append(tag).append(OooOOoo.OooOOoo(new byte[]{}, 101));
        }
        return builder.toString();
    }

    /**
     * Stamps a nested JSON string in each item's payload with one sequence number for the whole
     * batch, the current time and, when a session id exists, the session id joined with the hit
     * flag.
     */
    public static void recordEntries(List<CacheItem> cacheItemList, String key, CacheResult cacheResult) {
        try {
            if (cacheItemList == null || cacheItemList.size() == 0) {
                return;
            }
            CacheItem cacheItem = cacheItemList.get(0);
            // Only a non-null first item with a status other than 0 stops the batch; a null first
            // item lets processing continue.
            if (cacheItem != null && cacheItem.getStatus() != 0) {
                return;
            }
            // Drawn once before the loop, so every item in the call shares one number: the first
            // call stamps all its items with 1, the next with 2.
            long incrementAndGet = sequence.incrementAndGet();
            for (CacheItem cacheItem2 : cacheItemList) {
                if (cacheItem2 != null) {
                    JSONObject detailJson = cacheItem2.getPayload();
                    if (detailJson != null) {
                        String json = detailJson.optString(Oooo.OooOOoo(new byte[]{}, 190));
                        // Items whose nested string is missing or empty are skipped without error,
                        // while an unparsable string throws and ends the loop, leaving any earlier
                        // items already stamped.
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject obj = new JSONObject(json);
                            obj.put(Oooo.OooOOoo(new byte[]{}, 226), incrementAndGet);
                            obj.put(OooOOoo.OooOOoo(new byte[]{}, 28), System.currentTimeMillis());
                            if (cacheResult != null) {
                                String sessionName = cacheResult.getSessionId();
                                boolean isMatch = cacheResult.isHit();
                                if (!TextUtils.isEmpty(sessionName)) {
                                    obj.put(Oooo.OooOOoo(new byte[]{}, 46),
                                            sessionName + Oooo.OooOOoo(new byte[]{}, 217) + isMatch);
                                }
                            }
                            detailJson.put(Oooo.OooOOoo(new byte[]{}, 110), obj.toString());
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.logError(throwable);
        }
    }

    /**
     * Starts at 0 and is only incremented, so the first stamped batch gets 1.
     */
    private static AtomicLong sequence = new AtomicLong();
    /**
     * Same ten-entry rotation as the other windows, on recentEvents; it returns the joined window
     * after adding the event, for use by attachEventHistory.
     */
    private static synchronized String pushRecentEvent(String event) {
        if (recentEvents.size() >= 10) {
            recentEvents.removeFirst();
            recentEvents.add(event);
        } else {
            recentEvents.add(event);
        }
        StringBuilder builder = new StringBuilder();
        for (String e : recentEvents) {
            builder.append(e).append(Oooo.OooOOoo(new byte[]{}, 223));
        }
        return builder.toString();
    }

    /**
     * Latest snapshot built by updateStats; it keeps this initial value until updateStats first
     * runs.
     */
    private static String lastReport = OooOOoo.OooOOoo(new byte[]{}, 62);

    /**
     * Running totals since the class was loaded; successCount never exceeds requestCount because
     * both are updated only in updateStats.
     */
    private static int requestCount = 0;
    private static int successCount = 0;
    /**
     * Updates the totals first, so they count even when building the snapshot fails. Example:
     * three calls with two successes leave successCount 2 and requestCount 3. It then rebuilds
     * lastReport as a JSON snapshot that includes the config of a session looked up under a fixed
     * name.
     */
    public static void updateStats(boolean success, int statusCode, String key, String url, int dataCount, String name) {
        requestCount++;
        if (success) {
            successCount++;
        }
        try {
            JSONObject stats = new JSONObject();
            stats.put(OooOOoo.OooOOoo(new byte[]{}, 99), success);
            stats.put(Oooo.OooOOoo(new byte[]{}, 110), successCount);
            stats.put(Oooo.OooOOoo(new byte[]{}, 130), requestCount);
            stats.put(Oooo.OooOOoo(new byte[]{}, 56), statusCode);
            stats.put(Oooo.OooOOoo(new byte[]{}, 1), url);
            stats.put(Oooo.OooOOoo(new byte[]{}, 173), dataCount);
            stats.put(Oooo.OooOOoo(new byte[]{}, 1), name);
            stats.put(OooOOoo.OooOOoo(new byte[]{}, 28), key);
            DispatchConfig disPathchConfig =
                    ComponentManager.getSession(OooOOoo.OooOOoo(new byte[]{}, 228)).getConfig();
            // A missing session config stores a fixed placeholder value instead of the serialized
            // config.
            if (disPathchConfig != null) {
                stats.put(Oooo.OooOOoo(new byte[]{}, 224), disPathchConfig.getConfig().toJsonString());
            } else {
                stats.put(Oooo.OooOOoo(new byte[]{}, 129), Oooo.OooOOoo(new byte[]{}, 212));
            }
            lastReport = stats.toString();
        } catch (Exception e) {
            // Any failure replaces the snapshot with a fixed string, so lastReport is never left
            // holding a half-built object.
            lastReport = Oooo.OooOOoo(new byte[]{}, 213);
        }
    }

    /**
     * Returns the most recent snapshot string, or the initial value if updateStats has not run
     * yet.
     */
    public static String getLastReport() {
        return lastReport;
    }
}
