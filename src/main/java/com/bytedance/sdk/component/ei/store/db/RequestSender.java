/*
 * Builds upload requests from a host's config and hands them to its dispatch executor. Both public
 * entry points resolve the uploader first and return silently when it or their input is missing.
 * The work then goes through run(), which drops the task when no executor is configured. Each
 * request passes through send(), which copies the headers, attaches a JSON body when one is given,
 * and enqueues the request with a callback that only logs.
 */
package com.bytedance.sdk.component.ei.store.db;

import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.eventlog.api.UploadClient;
import com.bytedance.sdk.component.eventlog.api.http.HttpRequest;
import com.bytedance.sdk.component.eventlog.api.http.HttpResponse;
import com.bytedance.sdk.component.eventlog.api.http.RequestBuilder;
import com.bytedance.sdk.component.eventlog.api.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Sends a host's track requests through its uploader, on its dispatch executor: one request per
 * value to the URL (sendRequest), or a bare request to a URL (sendMessage).
 */
public class RequestSender {
    private static final String TAG = "RequestSender";
    private final RequestConfig config;

    private RequestSender(RequestConfig config) {
        this.config = config;
    }

    /**
     * Each call makes a new sender, so the config passed in is its only state.
     */
    public static RequestSender getInstance(RequestConfig config) {
        return new RequestSender(config);
    }

    private UploadClient uploader() {
        DispatchConfig dispatch = config == null ? null : config.getDispatchConfig();
        return dispatch == null ? null : dispatch.getUploader();
    }

    /**
     * With no config, dispatch config or executor the task is dropped and is not run on the
     * caller's thread.
     */
    private void run(Runnable task) {
        DispatchConfig dispatch = config == null ? null : config.getDispatchConfig();
        Executor executor = dispatch == null ? null : dispatch.getExecutor();
        if (executor != null) {
            executor.execute(task);
        }
    }

    /**
     * The callback neither retries nor reports back to the caller, so a log line is the only
     * outcome of a request.
     */
    private void send(UploadClient uploader, String url, Map<String, String> headers, JSONObject body) {
        RequestBuilder request = uploader.newRequest();
        request.setUrl(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            request.setJsonBody(body.toString());
        }
        request.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(HttpRequest req, HttpResponse resp) {
                Logger2.info(TAG, url + " -> " + (resp == null ? "null" : resp.getCode()), config);
            }

            @Override
            public void onFailure(HttpRequest req, IOException error) {
                Logger2.warn(TAG, url + " failed: " + error, config);
            }
        });
    }

    /** One request per value; background requests wait for the executor like the others. */
    public void sendRequest(final String url, final List<String> values, boolean background,
                            final Map<String, String> headers, final JSONObject extra) {
        final UploadClient uploader = uploader();
        // An empty or null list returns before any task is scheduled, so no request is built and
        // nothing is logged.
        if (uploader == null || values == null || values.isEmpty()) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                // For values [a, b], two requests go out, and each body holds one value plus the
                // same extra object.
                for (String value : values) {
                    JSONObject body = new JSONObject();
                    try {
                        body.put("value", value);
                        // JSONObject.put throws only for a null key or a non-finite number,
                        // neither of which occurs here. A null extra removes the key, so the body
                        // then carries only value.
                        body.put("extra", extra);
                    } catch (JSONException ignored) {
                    }
                    // Requests are enqueued one after another inside a single executor task, and
                    // the uploader decides the order in which they complete.
                    send(uploader, url, headers, body);
                }
            }
        });
    }

    /**
     * Sends a request with no headers and no body to the URL; a null URL or a missing uploader
     * returns at once.
     */
    public void sendMessage(final String url) {
        final UploadClient uploader = uploader();
        if (uploader == null || url == null) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                send(uploader, url, null, null);
            }
        });
    }
}
