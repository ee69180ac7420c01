package com.bytedance.sdk.openadsdk.core.config2;

import app.security.token.client.core.TokenClient;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

public class AdEventReporter {
    public static AtomicInteger requestCounter;
    public static Object sessionId;
    private static TokenClient.Config config;

    public static TokenClient.Config getConfig() {
        return config;
    }

    public static void sendEvent(EventReport p0, String p1) {
    }

    public static void sendEvents(String p0, List<String> p1, boolean p2, Map<String,String> p3, JSONObject p4) {
    }

    public static void sendRequest(com.bytedance.sdk.component.event.impl.model.item.ResponseModel p0, String p1, int p2) {
    }

    public static class ResponseModel {
    }
}
