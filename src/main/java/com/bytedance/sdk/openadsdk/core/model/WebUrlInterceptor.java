/*
 * Static entry points for checking a web view's URLs and requests and for loading and restoring
 * their settings. Each check returns false, and the settings methods change no state.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.AdContext;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

public class WebUrlInterceptor {
    /**
     * A public, mutable set that nothing in this class assigns, so it reads null.
     */
    public static Set<String> trustedHosts;

    public static boolean checkAndReport(AdContext p0, int p1, String p2) {
        return false;
    }

    public static void loadSettings(JSONObject p0) {
    }

    public static void restoreSettings(KeyValueStore p0) {
    }

    public static boolean shouldIntercept(WebView p0, AtomicInteger p1, AdContext p2, String p3, boolean p4, boolean p5) {
        return false;
    }

    public static boolean shouldInterceptRequest(WebView p0, AtomicInteger p1, AdContext p2, WebResourceRequest p3, boolean p4, boolean p5) {
        return false;
    }
}
