package com.bytedance.sdk.openadsdk.core.config2;

import android.text.TextUtils;

import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Sends the SDK's events to the log server: one by one when asked to hurry, else in batches. */
public class AdEventReporter {
    /** The log server's path (on the ad server's host). */
    public static final String LOG_PATH = "/log";
    public static final AtomicInteger requestCounter = new AtomicInteger();
    public static final String sessionId = UUID.randomUUID().toString();
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void sendEvent(EventReport report, String tag) {
        CONFIG.add(tag, report.buildJson(), false);
    }

    /** A stats event that is sent at once, under its tag, with the sequence number that its params carry. */
    public static void sendRequest(ResponseModel model, String tag, int seq) {
        CONFIG.add(tag, model.data, true);
    }

    /** An event that the app's own log url takes, and the third-party tracking urls that go with it. */
    public static void sendEvents(String url, List<String> trackUrls, boolean hurry, Map<String, String> headers, JSONObject body) {
        if (!TextUtils.isEmpty(url) && body != null) {
            try {
                if (headers != null) {
                    body.put("headers", new JSONObject(headers));
                }
            } catch (JSONException e) {
                ExceptionLogger.log(e);
            }
            NetworkFactory.getInstance().postReport(LOG_PATH, body);
        }
        if (trackUrls != null) {
            for (String trackUrl : trackUrls) {
                NetworkFactory.getInstance().sendUrl(trackUrl);
            }
        }
    }

    /** The queue of events waiting for the log server. */
    public static class Config {
        public static final int BATCH_SIZE = 10;
        private final List<JSONObject> pending = new ArrayList<>();

        /** Builds the task's payload in the background and queues it under its tag; {@code hurry} sends at once. */
        public void enqueue(final EventTask task, final String tag, final boolean hurry) {
            TaskExecutor.execute(() -> {
                try {
                    JsonSerializable payload = task.build();
                    if (payload != null) {
                        add(tag, payload.toJson(), hurry);
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            });
        }

        void add(String tag, JSONObject event, boolean hurry) {
            if (event == null) {
                return;
            }
            List<JSONObject> batch = null;
            synchronized (pending) {
                try {
                    pending.add(new JSONObject().put("tag", tag).put("event", event));
                } catch (JSONException e) {
                    return;
                }
                if (hurry || pending.size() >= BATCH_SIZE) {
                    batch = new ArrayList<>(pending);
                    pending.clear();
                }
            }
            if (batch != null) {
                send(batch);
            }
        }

        /** Sends what waits, if anything. */
        public void flush() {
            List<JSONObject> batch;
            synchronized (pending) {
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            if (!batch.isEmpty()) {
                send(batch);
            }
        }

        private void send(List<JSONObject> batch) {
            try {
                NetworkFactory.getInstance().postReport(LOG_PATH, new JSONObject()
                        .put("session_id", sessionId)
                        .put("seq", requestCounter.incrementAndGet())
                        .put("events", new JSONArray(batch)));
            } catch (JSONException e) {
                ExceptionLogger.log(e);
            }
        }
    }
}
