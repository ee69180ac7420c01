/*
 * clear and detach take a web view, plus a video activity for detach, and return leaving both
 * untouched.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;

public class WebViewRecycler {
    public static void clear(SSWebView p0) {
    }

    public static void detach(TTBaseVideoActivity p0, SSWebView p1) {
    }
}
