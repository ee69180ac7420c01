/*
 * Posts commercial log entries of three kinds (event, stat and result) through send(). send()
 * wraps the kind and payload in a LogRequest and fires it as an AdRequestTask. Only report()
 * applies sampling; reportStat and reportResult post on every call. The request's success and
 * error callbacks are empty, so the caller never learns the outcome of a post.
 */
package com.kwad.sdk.commercial;

import androidx.annotation.NonNull;

import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.network.BaseNetworkRequest;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Random;

/**
 * Sends commercial log events to the log server, each kept or dropped by its sample rate.
 */
public final class CommercialLogger {
    private static final Random RANDOM = new Random();

    private CommercialLogger() {
    }

    public static void log(ReportEventBuilder builder) {
        report(builder);
    }

    public static void report(ReportEventBuilder builder) {
        // nextDouble returns a value in [0, 1). A rate of 0.25 keeps about a quarter of events,
        // 1.0 keeps every event, and 0 or below drops them all. A null builder is dropped.
        if (builder == null || RANDOM.nextDouble() >= builder.getSampleRate()) {
            return;
        }
        send("event", builder.toJson());
    }

    public static void reportStat(b_2 stat) {
        send("stat", stat.toJson());
    }

    public static void reportResult(String eventName, b_2 result) {
        JSONObject event = new JSONObject();
        JsonUtils.putValue(event, "eventName", eventName);
        JsonUtils.putJsonModel(event, "data", result);
        send("result", event);
    }

    /** Posts one event of that kind to the log server. */
    public static void send(final String kind, final JSONObject event) {
        new AdRequestTask(null) {
            @NonNull
            @Override
            public NetworkRequest createRequest() {
                return new LogRequest(kind, event);
            }
        }.request(new RequestListener<NetworkRequest, BaseResultData>() {
            @Override
            public void onSuccess(NetworkRequest request, BaseResultData resultData) {
            }

            @Override
            public void onError(NetworkRequest request, int errorCode, String errorMsg) {
            }
        });
    }

    /** One commercial log post. */
    public static final class LogRequest extends BaseNetworkRequest {
        LogRequest(String kind, JSONObject event) {
            putBody("kind", kind);
            putBody("event", event);
        }

        @Override
        public void buildBaseBody() {
            // The timestamp is taken when the base body is built, apart from the kind and event
            // that the constructor puts.
            putBody("timestamp", System.currentTimeMillis());
        }

        @Override
        public String getUrl() {
            return ApiUrls.getLogUrl();
        }
    }
}
