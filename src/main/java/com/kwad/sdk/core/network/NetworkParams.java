/*
 * Supplies the three headers each SDK connection carries. It reads the user agent from a system
 * property, and the SDK version and app id from the registered ContextService.
 */
package com.kwad.sdk.core.network;

import android.os.Build;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;

import java.net.HttpURLConnection;

/**
 * The headers every SDK request carries: the user agent, and who the SDK and the app are.
 */
public final class NetworkParams {
    private NetworkParams() {
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Without the http.agent property the agent falls back to the OS release, e.g. "Android
        // 12" when the release is "12".
        return agent == null ? "Android " + Build.VERSION.RELEASE : agent;
    }

    public static String getSdkHeader() {
        ContextService context = ServiceProvider.get(ContextService.class);
        // Empty when no ContextService is registered; otherwise version and code are joined by a
        // slash, so "1.2" and 12 give "1.2/12".
        return context == null ? "" : context.getApiVersion() + "/" + context.getApiVersionCode();
    }

    public static String getAppHeader() {
        ContextService context = ServiceProvider.get(ContextService.class);
        return context == null ? "" : context.getAppId();
    }

    /**
     * Call this before connecting, because HttpURLConnection rejects setRequestProperty once the
     * connection is open.
     */
    public static void applyCommonParams(HttpURLConnection connection) {
        connection.setRequestProperty("User-Agent", getUserAgent());
        connection.setRequestProperty("X-Sdk", getSdkHeader());
        connection.setRequestProperty("X-App", getAppHeader());
    }
}
