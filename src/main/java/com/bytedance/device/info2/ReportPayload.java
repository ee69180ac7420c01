/*
 * Assembles a crash or event report as a JSONObject, and each builder-style method adds one
 * section and returns the payload for chaining. The static create method fills in the crash core
 * from a Throwable: stack trace, out-of-memory flag, timestamps, process name and role, memory
 * info, and a dump of all threads with the crashing thread named. Later calls attach device info,
 * maps, lists, lifecycle data, counters and messages. Most writes go through put, which logs
 * failures instead of throwing.
 */
package com.bytedance.device.info2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.device.info.StackTraceUtils;
import com.bytedance.device.info.ProcessStateCollector;
import com.bytedance.telemetry.collect.collector.ActivityLifecycleTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    /**
     * Public and mutable, so callers can read or replace the report object directly as well as
     * through getJson.
     */
    public JSONObject json;

    public ReportPayload() {
        json = new JSONObject();
    }

    /**
     * Wraps an existing object so that the builder methods add to it in place.
     */
    public ReportPayload(JSONObject json) {
        this.json = json;
    }


    public static ReportPayload create(long timestamp, Context context, @Nullable Thread thread, @NonNull Throwable throwable) {
        // A zero timestamp is replaced by the current time; any other value, even a negative one,
        // is kept.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }

        ReportPayload payload = new ReportPayload();
        payload.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 239), 1);
        payload.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 27));
        // Records when the payload was built, separately from the crash timestamp written below,
        // so the two differ when a nonzero timestamp is passed.
        payload.put(StringDecoder.decode(new byte[]{}, 82), System.currentTimeMillis());

        String stackTrace = StackTraceUtils.getStackTraceString(throwable);
        payload.put(StringDecoder.decode(new byte[]{}, 67), stackTrace);
        payload.put(StringDecoder.decode(new byte[]{}, 63), StackTraceUtils.isOutOfMemory(throwable));

        payload.put(StringDecoder.decode(new byte[]{}, 140), timestamp);

        String processName = ProcessStateCollector.getProcessName(context);
        payload.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 25), processName);

        // The non-main-process flag is written only for secondary processes; the main process
        // leaves the key out rather than writing 0.
        if (!ProcessStateCollector.isMainProcess(context)) {
            payload.put(StringDecoder.decode(new byte[]{}, 236), 1);

        }

        // Memory details are written straight into the payload's own object, not nested under a
        // key.
        ProcessStateCollector.putMemoryInfo(context, payload.getJson());

        // A null thread leaves the name null, which skips the thread-name key but is still passed
        // to the all-threads dump.
        String crashThreadName = null;
        if (thread != null) {
            crashThreadName = thread.getName();
        }
        if (crashThreadName != null) {
            payload.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 213), crashThreadName);
        }
        payload.put(StringDecoder.decode(new byte[]{}, 74), StackTraceUtils.getAllThreadsJson(crashThreadName));
        return payload;
    }

    /**
     * A null map adds nothing, while an empty map still writes an empty nested object; a key that
     * fails to store is logged and skipped.
     */
    public ReportPayload addMap(Map<? extends String, ? extends String> extra) {
        if (extra != null) {
            JSONObject json = new JSONObject();
            for (String key : extra.keySet()) {
                try {
                    json.put(key, extra.get(key));
                } catch (JSONException e) {
                    ExceptionLogger.log(e);
                }
            }
            put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 238), json);
        }
        return this;
    }

    /**
     * Integer keys become their decimal strings, so index 3 is stored as "3"; a null or empty map
     * adds nothing.
     */
    public ReportPayload addIndexedMap(Map<Integer, String> indexedMapList) {
        if (indexedMapList != null && indexedMapList.size() > 0) {
            JSONObject json = new JSONObject();
            for (Integer index: indexedMapList.keySet()){
                try {
                    json.put(String.valueOf(index), indexedMapList.get(index));
                } catch (JSONException e) {
                    ErrorLog.logError(e);
                }
            }
            try {
                // Written straight to the object rather than through put, so a failure here goes
                // to ExceptionLogger.
                this.json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 163), json);
            } catch (JSONException e) {
                ExceptionLogger.log(e);
            }
        }
        return this;
    }

    /**
     * Copies each id into an array in iteration order and stores it under one decoded key,
     * replacing any earlier array.
     */
    public ReportPayload addStringList(List<String> ids) {
        JSONArray watchIds = new JSONArray();
        for (String id : ids) {
            watchIds.put(id);
        }
        put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 165), watchIds);
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    public ReportPayload addDeviceInfo(DeviceInfo deviceInfo) {
        // Nests the whole device object under one decoded key rather than merging its fields into
        // the top level.
        put(StringDecoder.decode(new byte[]{}, 99), deviceInfo.getJson());
        return this;
    }

    public ReportPayload putTimestamp(long timestamp) {
        try {
            // Stores the raw milliseconds first, so a failing formatter still leaves them in
            // place; the readable form uses the default locale and time zone.
            put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 204), timestamp);
            SimpleDateFormat sf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 51), Locale.getDefault());
            String time = sf.format(new Date(timestamp));
            put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 156), time);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return this;
    }

    public ReportPayload putMessage(@NonNull String message) {
        // TextUtils.isEmpty also covers null, so neither a null nor an empty message adds the key.
        if (!TextUtils.isEmpty(message)) {
            put(StringDecoder.decode(new byte[]{}, 6), message);
        }
        return this;
    }

    public ReportPayload addLifecycle(ActivityLifecycleTracker tracker) {
        // Adds the tracker's JSON form and its running-task list under two decoded keys.
        put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 220), tracker.toJson());
        put(StringDecoder.decode(new byte[]{}, 129), tracker.getRunningTasksJson());
        return this;
    }

    public ReportPayload addCounters(Map<String, Integer> metrics) {
        JSONArray metricArray = new JSONArray();

        try {
            // A null map writes an empty array and returns at once.
            if (metrics == null) {
                json.put(StringDecoder.decode(new byte[]{}, 39), metricArray);
                return this;
            }

            // Each entry becomes an object holding its name and its integer value; any failure
            // drops the whole array, since it is stored only after the loop.
            for (String key : metrics.keySet()) {
                JSONObject metricJson = new JSONObject();
                metricJson.put(StringDecoder.decode(new byte[]{}, 209), key);
                metricJson.put(StringDecoder.decode(new byte[]{}, 167), metrics.get(key));
                metricArray.put(metricJson);
            }
            json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 57), metricArray);
        } catch (Exception e) {
        }
        return this;
    }

    public ReportPayload putCodeAndMessage(int code, String message) {
        try {
            // Writes directly rather than through put, and any JSON failure is logged by
            // ExceptionLogger.
            json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 181), code);
            json.put(StringDecoder.decode(new byte[]{}, 120), message);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return this;
    }

    public ReportPayload addList(List<String> list) {
        JSONArray activities = new JSONArray();
        // Null or empty input writes an empty array and returns; otherwise entries are copied in
        // list order.
        if (list == null || list.isEmpty()) {
            put(StringDecoder.decode(new byte[]{}, 146), activities);
            return this;
        }
        for (String ac : list) {
            activities.put(ac);
        }
        put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 219), activities);
        return this;
    }

    public ReportPayload putJson(JSONObject json) {
        // Nests the given object under one decoded key; a null object removes that key.
        put(StringDecoder.decode(new byte[]{}, 54), json);
        return this;
    }

    /**
     * Central writer used by most builder methods; a failure such as a non-finite double is logged
     * instead of thrown, and a null value removes the key, as org.json does.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
    }
}
