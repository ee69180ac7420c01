/*
 * Uploads log events as stats records off the calling thread. report schedules a named task on
 * TaskExecutor, and the task calls upload through the static dispatch helper when FeatureFlags
 * enables the key or sampling is not requested. upload turns the event payload into JSON and
 * merges session-level fields into a nested parameter object. It stamps that object with the next
 * value of AdEventReporter's shared request counter and passes a ResponseModel to
 * AdEventReporter.sendRequest. Any failure inside upload is swallowed, so a bad event is dropped
 * without notice.
 */
package com.bytedance.sdk.openadsdk.core.config2;

import android.text.TextUtils;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config2.upload.LogReporter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader;
import com.bytedance.sdk.openadsdk.log.event.LogEvent;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import stringcodec.runtime.support.decode.secondary.SecondaryStringDecoder;

import java.util.UUID;

import org.json.JSONObject;

public class StatsReporter implements LogReporter {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final StatsReporter INSTANCE = new StatsReporter();

    private StatsReporter() {
    }

    /**
     * Static bridge that lets the anonymous task reach the private upload method.
     */
    public static void dispatch(StatsReporter statsReporter, LogEvent event, boolean applySampling) {
        statsReporter.upload(event, applySampling);
    }

    @Override
    public void report(final LogEvent event, final String key, final boolean applySampling) {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 143)) {
            @Override
            public void run() {
                // The flag lookup always runs first; with applySampling false the event is sent
                // whatever the lookup returns.
                if (FeatureFlags.isFeatureEnabled(key, 1.0d) || !applySampling) {
                    StatsReporter.dispatch(StatsReporter.this, event, applySampling);
                }
            }
        });
    }

    private void upload(LogEvent event, boolean applySampling) {
        try {
            JSONObject json = event.getPayload().toJson();
            // A null payload sends nothing and leaves the request counter unchanged.
            if (json == null) {
                return;
            }
            // An existing nested parameter string is parsed so its entries are kept, and an empty
            // one starts fresh; a malformed string throws and the outer catch drops the event.
            JSONObject params = TextUtils.isEmpty(json.optString(SecondaryStringDecoder.decode(new byte[]{}, 151))) ? new JSONObject() : new JSONObject(json.optString(SecondaryStringDecoder.decode(new byte[]{}, 151)));
            // Incremented once per uploaded event; the same number is written into the parameters
            // and passed to sendRequest, linking the request to its record.
            int incrementAndGet = AdEventReporter.requestCounter.incrementAndGet();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 212), incrementAndGet);
            params.put(StringDecoder.decode(new byte[]{}, 190), AdEventReporter.sessionId);
            // The restricted state is encoded as 1 or 0.
            params.put(StringDecoder.decode(new byte[]{}, 249), AdSdkManager.getInstance().isRestricted() ? 1 : 0);
            // Error fields are added only when non-empty.
            if (!TextUtils.isEmpty(SystemUtils.errorMessage)) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 45), SystemUtils.errorMessage);
            }
            if (!TextUtils.isEmpty(SystemUtils.errorReason)) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 213), SystemUtils.errorReason);
            }
            // Own try block, so a missing or non-numeric config value (parseDouble throws on null
            // or bad text) only omits this field instead of dropping the event.
            try {
                params.put(StringDecoder.decode(new byte[]{}, 73), Double.parseDouble(ConfigValueReader.getInstance().getValue(SecondaryStringDecoder.decode(new byte[]{}, 190), SecondaryStringDecoder.decode(new byte[]{}, 55))));
            } catch (Exception ignored) {
            }
            try {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 51), AdSdkManager.getInstance().getInitTime());
            } catch (Exception ignored) {
            }
            if (AdSdkManager.getInstance().isDebug()) {
                params.putOpt(StringDecoder.decode(new byte[]{}, 116), 1);
            }
            // Parameters are stored back as a JSON string, not as a nested object.
            json.put(StringDecoder.decode(new byte[]{}, 218), params.toString());
            // A random UUID gives each record its own id.
            ResponseModel responseModel = new ResponseModel(UUID.randomUUID().toString(), json);
            responseModel.setType((byte) 0);
            responseModel.setStatus((byte) 3);
            responseModel.setCode((byte) 1);
            AdEventReporter.sendRequest(responseModel, json.optString(StringDecoder.decode(new byte[]{}, 86)), incrementAndGet);
        } catch (Throwable ignored) {
        }
    }
}
