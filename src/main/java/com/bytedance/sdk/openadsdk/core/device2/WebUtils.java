/*
 * Static WebView helpers: applySettings takes an SSWebView with an options object and an int, and
 * handleUri takes a Uri with an AdContext; both bodies are empty.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdContext;

public class WebUtils {
    public static void applySettings(SSWebView p0, Object p1, int p2) {
    }

    public static void handleUri(Uri p0, AdContext p1) {
    }
}
