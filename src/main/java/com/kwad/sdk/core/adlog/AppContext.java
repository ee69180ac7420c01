/*
 * Drains the ad log retry queue and posts each waiting log again. retryPendingLogs polls
 * AdLogRetryManager until it yields null and starts one resend for each record. Each resend posts
 * the record's stored url and params with empty headers. On error it hands the same record back to
 * enqueueLog with the new error code and message.
 */
package com.kwad.sdk.core.adlog;

import androidx.annotation.NonNull;

import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.adlog.retry.AdLogRetryManager;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends again the ad logs whose send failed, while the retry queue gives them; one that fails again goes
 * back to the queue.
 */
public final class AppContext {
    private AppContext() {
    }

    public static void retryPendingLogs() {
        AdLogRecord record;
        while ((record = AdLogRetryManager.getInstance().pollForRetry()) != null) {
            resend(record);
        }
    }

    private static void resend(final AdLogRecord record) {
        new AdRequestTask(null) {
            @NonNull
            @Override
            public NetworkRequest createRequest() {
                // The request is built from the record alone: its url, its stored params as the
                // body, and a new empty header map on each call.
                return new NetworkRequest() {
                    @Override
                    public String getUrl() {
                        return record.url;
                    }

                    @Override
                    public Map<String, String> getHeader() {
                        return new HashMap<>();
                    }

                    @Override
                    public JSONObject getBody() {
                        return record.params;
                    }
                };
            }
        }.request(new RequestListener<NetworkRequest, BaseResultData>() {
            @Override
            public void onSuccess(NetworkRequest request, BaseResultData resultData) {
            }

            @Override
            public void onError(NetworkRequest request, int errorCode, String errorMsg) {
                // Passes the record itself, together with its url, params and event, where
                // AdLogReporter's first failure passes null.
                AdLogRetryManager.getInstance().enqueueLog(record, record.url, record.params, record.event, errorCode, errorMsg);
            }
        });
    }
}
