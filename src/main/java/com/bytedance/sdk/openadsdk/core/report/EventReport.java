/*
 * Builds one analytics event from a Builder and turns it into the JSON payload handed to
 * AdEventReporter. The constructor copies the builder's fields, fills in defaults, records a
 * creation timestamp and takes the next number from a process-wide counter. buildJson fills the
 * public params object once and caches it. It writes the event fields, device and common
 * parameters, then the extra entries, then lets the listener edit them, and last adds a nested
 * report object. Builder.send checks a feature flag for the tag, builds the report, runs a JSON
 * listener or a TimestampingListener on params, and sends it.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.text.TextUtils;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.config2.FeatureFlags;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.state.AppState;
import com.bytedance.sdk.openadsdk.timing.JsonListener;
import com.bytedance.sdk.openadsdk.timing.TimestampingListener;
import com.bytedance.sdk.openadsdk.timing.listener.TimingListener;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.report.queue.model.ReportItem;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import shield.runtime.text.codec.strings.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport implements ReportItem {
    public final String uniqueId;
    public final JSONObject params;
    private long sequence;
    private long timestamp;
    private String category;
    private String name;
    private String eventId;
    private String tag;
    private String value;
    private String label;
    private TimingListener listener;
    private JSONObject extra = new JSONObject();
    private AtomicBoolean built = new AtomicBoolean(false);
    /**
     * Shared by every instance, so sequence numbers increase across all reports in the process.
     */
    private static final AtomicLong sequenceCounter = new AtomicLong(0);
    public EventReport(final Builder builder) {
        // A null or empty fallback id is replaced by a fresh random UUID.
        this.uniqueId = TextUtils.isEmpty(Builder.readFallbackId(builder)) ? UUID.randomUUID().toString() : Builder.readFallbackId(builder);
        this.listener = Builder.readListener(builder);
        this.name = Builder.readName(builder);
        this.eventId = Builder.readEventId(builder);
        this.tag = Builder.readTag(builder);
        // A null or empty category is replaced by a fixed decoded default.
        if (TextUtils.isEmpty(Builder.readCategory(builder))) {
            this.category = StringDecoder.decode(new byte[]{}, 77);
        } else {
            this.category = Builder.readCategory(builder);
        }
        this.label = Builder.readLabel(builder);
        this.value = Builder.readValue(builder);
        // A missing extra becomes a new empty JSONObject, which is also written back into the
        // builder, so the builder and the report hold the same extra object.
        this.extra = Builder.writeExtra(builder, Builder.readExtra(builder) != null ? Builder.readExtra(builder) : new JSONObject());
        // The timestamp marks construction, not the later buildJson call.
        this.timestamp = System.currentTimeMillis();
        this.params = new JSONObject();
        try {
            // A failure here is only logged, so the sequence stays 0 and fillReport later adds
            // nothing.
            this.nextSequence();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * putOpt skips null values, so unset event id, tag or category leave no key at all.
     */
    private void fillParams() throws JSONException {
        this.params.putOpt(StringDecoder.decode(new byte[]{}, 120), this.eventId);
        this.params.putOpt(TextDecoder.decode(new byte[]{}, 109), this.tag);
        this.params.putOpt(StringDecoder.decode(new byte[]{}, 179), this.category);
        if (!TextUtils.isEmpty(this.label)) {
            try {
                // A numeric label is stored as a long, so "12" becomes 12L. A non-numeric label
                // such as "abc" falls to the catch and stores 0 under that branch's key.
                this.params.putOpt(TextDecoder.decode(new byte[]{}, 84), Long.parseLong(this.label));
            } catch (NumberFormatException e) {
                this.params.putOpt(StringDecoder.decode(new byte[]{}, 44), 0L);
            }
        }

        if (!TextUtils.isEmpty(this.value)) {
            this.params.putOpt(TextDecoder.decode(new byte[]{}, 250), this.value);
        }

        if (!TextUtils.isEmpty(this.name)) {
            this.params.putOpt(StringDecoder.decode(new byte[]{}, 97), this.name);
        }

        // Every tag except one decoded constant gets a fixed decoded key and value pair.
        if (!TextUtils.equals(this.tag, StringDecoder.decode(new byte[]{}, 36))) {
            this.params.putOpt(StringDecoder.decode(new byte[]{}, 190),
                    StringDecoder.decode(new byte[]{}, 82));
        }

        this.params.putOpt(TextDecoder.decode(new byte[]{}, 254), DeviceUtils.getDeviceParam(AppContext.getContext()));
        this.params.putOpt(TextDecoder.decode(new byte[]{}, 39), AdSdkManager.getInstance().getCommonParam());
        // Extra entries are copied last, so they overwrite any same-named key set above.
        Iterator<String> it = this.extra.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object o = this.extra.opt(key);
            this.params.putOpt(key, o);
        }
    }

    private void nextSequence() {
        // incrementAndGet makes the first report 1 and gives concurrent constructors distinct
        // values.
        this.sequence = sequenceCounter.incrementAndGet();
    }


    /**
     * Fills params, then lets the listener change them, then calls fillReport, which reads a key
     * the listener or extra may have set. The built flag is set only after every step succeeds, so
     * a failed build is redone on the next call. Once set, the same mutable params object is
     * returned each time.
     */
    public JSONObject buildJson() {
        if (built.get()) {
            return params;
        }

        try {
            this.fillParams();
            if (this.listener != null) {
                this.listener.accept(this.params);
            }
            fillReport(params);
            built.set(true);
        } catch (Throwable e) {
            Logger2.logError(StringDecoder.decode(new byte[]{},
                    239), e);
        }

        return this.params;
    }


    /**
     * With no tag of its own, it reads one from params. optString yields "" when that key is
     * absent.
     */
    public String getTag() {
        if (TextUtils.isEmpty(tag)) {
            if (this.params != null) {
                return this.params.optString(TextDecoder.decode(new byte[]{}, 92));
            } else {
                return "";
            }
        } else {
            return tag;
        }
    }


    public String getUniqueId() {
        return this.uniqueId;
    }


    @Override
    public long getSequence() {
        return this.sequence;
    }


    @Override
    public long getTimestamp() {
        return this.timestamp;
    }


    /**
     * Checks the params key first and only falls back to the tag when that key is empty. Either
     * value must appear in KeyFilter.reservedKeys to count as filtered.
     */
    public boolean isFiltered() {
        if (this.params == null) {
            return false;
        } else {
            String key = this.params.optString(TextDecoder.decode(new byte[]{}, 220));
            if (TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(this.tag)) {
                    return false;
                } else {
                    return KeyFilter.reservedKeys.contains(this.tag);
                }
            } else {
                return KeyFilter.reservedKeys.contains(key);
            }
        }
    }

    /**
     * Mutates the cached params returned by buildJson, so later buildJson calls return these
     * additions too.
     */
    @Override
    public JSONObject buildTaggedJson(String appendTime) {
        JSONObject jsonObject = buildJson();
        try {
            String extra = jsonObject.optString(StringDecoder.decode(new byte[]{}, 178));
            JSONObject json = null;
            if (TextUtils.isEmpty(extra)) {
                json = new JSONObject();
                if (AppContext.getSettings().isAppendEnabled()) {
                    // appendTime is added only when the append setting is on and the value is
                    // non-empty.
                    if (!TextUtils.isEmpty(appendTime)) {
                        json.put(StringDecoder.decode(new byte[]{}, 42),
                                appendTime);
                    }
                }
            } else {
                // Invalid JSON in the existing string throws here and is caught below, so that key
                // in params stays as it was.
                json = new JSONObject(extra);
                if (AppContext.getSettings().isAppendEnabled()) {
                    String blackTag = json.optString(TextDecoder.decode(new byte[]{},
                            147));
                    // On an existing nested object, appendTime is added only while a certain
                    // decoded entry in it is empty.
                    if (TextUtils.isEmpty(blackTag)) {
                        if (!TextUtils.isEmpty(appendTime)) {
                            json.put(StringDecoder.decode(new byte[]{}, 68),
                                    appendTime);
                        }
                    }
                }
            }
            String resId = LiveManager.getInstance().getResId();
            if (resId != null) {
                // replaceAll treats the decoded pattern as a regular expression and removes each
                // match from the id.
                json.putOpt(TextDecoder.decode(new byte[]{}, 224), resId.replaceAll(StringDecoder.decode(new byte[]{},
                        83), ""));
            }
            if (AdSdkManager.getInstance().isDebug()) {
                json.putOpt(StringDecoder.decode(new byte[]{}, 207),
                        1);
            }
            jsonObject.put(TextDecoder.decode(new byte[]{}, 55), json.toString());
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
        return jsonObject;

    }

    /**
     * Runs only when a sequence was assigned. Any exception is swallowed, so buildJson still marks
     * the report built, with or without the nested report.
     */
    private void fillReport(final JSONObject params) {
        try {
            if (this.sequence != 0) {
                String report = params.optString(StringDecoder.decode(new byte[]{}, 99));
                JSONObject jsonObject;
                // If params already carries a report string, from extra or the listener, it is
                // parsed and merged. Otherwise a new object is built from scratch.
                if (!TextUtils.isEmpty(report)) {
                    jsonObject = new JSONObject(report);
                    // optInt returns 0 for an absent or non-numeric entry, so only a missing or
                    // zero value is replaced. An existing 5 is kept, and an absent entry takes
                    // this report's sequence.
                    if (jsonObject.optInt(TextDecoder.decode(new byte[]{}, 175)) == 0) {
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 238), sequence);
                    }

                    // The hit count from EventReporter.incrementHitCount is taken only when none
                    // is present. The build path, including a build retried after failure, calls
                    // it again each time.
                    if (jsonObject.optInt(StringDecoder.decode(new byte[]{}, 84)) == 0) {
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 131),
                                EventReporter.incrementHitCount(tag));
                    }
                    jsonObject.put(TextDecoder.decode(new byte[]{},
                            179), System.currentTimeMillis());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 117),
                            AdSdkManager.getInstance().isEnabled() ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 63), AppState.getState());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 161), AdEventReporter.sessionId);
                    // Error fields are added only when non-empty, so empty values leave no key.
                    if (!TextUtils.isEmpty(SystemUtils.errorMessage)) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 107), SystemUtils.errorMessage);
                    }
                    if (!TextUtils.isEmpty(SystemUtils.errorReason)) {
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 16), SystemUtils.errorReason);
                    }
                    // The device info is filled in before the object is turned into a string,
                    // which freezes its content in params.
                    DeviceInfo.getInstance().fillDeviceInfo(jsonObject);
                    params.put(TextDecoder.decode(new byte[]{}, 202), jsonObject.toString());
                } else {
                    jsonObject = new JSONObject();
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 93), sequence);
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 20), EventReporter.incrementHitCount(this.tag));
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 60), AdEventReporter.sessionId);
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 42), AdSdkManager.getInstance().isEnabled() ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 232), AppState.getState());
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 49), System.currentTimeMillis());
                    if (!TextUtils.isEmpty(SystemUtils.errorMessage)) {
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 191), SystemUtils.errorMessage);
                    }
                    if (!TextUtils.isEmpty(SystemUtils.errorReason)) {
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 64), SystemUtils.errorReason);
                    }
                    DeviceInfo.getInstance().fillDeviceInfo(jsonObject);
                    params.put(StringDecoder.decode(new byte[]{}, 141),
                            jsonObject.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }


    public static final class Builder {
        private String fallbackId;
        private String category;
        private String label;
        private String name;
        private String eventId;
        private String tag;
        private String value;
        private JSONObject extra;
        private TimingListener listener;
        private JsonListener jsonListener;


        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }


        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }


        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setExtra(final JSONObject extra) {
            // A null argument keeps any previously set extra.
            if (extra == null) {
                return this;
            }
            this.extra = extra;
            return this;
        }

        public void send(final TimingListener listener) {
            // When the flag for the tag is off, nothing is built or sent and the listener is not
            // stored.
            if (FeatureFlags.isFeatureEnabled(tag, 1.0)) {
                // Stored before construction because the constructor reads the listener from the
                // builder.
                this.listener = listener;
                EventReport report = new EventReport(this);
                try {
                    // This runs on params before buildJson, which is invoked later, so params here
                    // holds only what this step adds. A failure is logged and the event is still
                    // sent.
                    if (jsonListener != null) {
                        jsonListener.accept(report.params);
                    } else {
                        new TimestampingListener().addTimestamp(report.params);
                    }
                } catch (Throwable e) {
                    Logger2.logError(TextDecoder.decode(new byte[]{},
                            238), e);
                }
                AdEventReporter.sendEvent(report, tag);
            }
        }

        /** Sends the event, its extra filled by the callback. */
        public void setCallback(final com.bytedance.sdk.openadsdk.report.event.JsonCallback callback) {
            // The callback runs when buildJson runs, after the event fields and before the nested
            // report. A JSONException from it is dropped so the build carries on.
            send(new TimingListener() {
                @Override
                public void accept(JSONObject params) {
                    try {
                        callback.fillExtra(params);
                    } catch (org.json.JSONException ignored) {
                    }
                }
            });
        }

        public static String readTag(Builder builder) {
            return builder.tag;
        }

        public static String readValue(Builder builder) {
            return builder.value;
        }

        public static String readName(Builder builder) {
            return builder.name;
        }

        public static String readEventId(Builder builder) {
            return builder.eventId;
        }

        public static TimingListener readListener(Builder builder) {
            return builder.listener;
        }

        public static String readLabel(Builder builder) {
            return builder.label;
        }

        public static JSONObject readExtra(Builder builder) {
            return builder.extra;
        }

        public static String readFallbackId(Builder builder) {
            return builder.fallbackId;
        }

        public static String readCategory(Builder builder) {
            return builder.category;
        }

        /**
         * Returns the same object it stores, which is how the constructor and builder come to
         * share one extra.
         */
        public static JSONObject writeExtra(Builder builder, JSONObject extra) {
            builder.extra = extra;
            return extra;
        }
    }
}
