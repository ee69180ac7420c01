/*
 * Offers two static hooks, reset and setDownloadListener, whose empty bodies do nothing with their
 * arguments.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.webview;

import android.webkit.DownloadListener;
import org.json.JSONObject;

public class PageWebView {
    public static void reset(JSONObject p0) {
    }

    public static void setDownloadListener(JSONObject p0, DownloadListener p1) {
    }
}
