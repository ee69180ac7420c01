/*
 * WebView subclass that adds two constructors, one taking a Context, and has no other members.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.webkit.WebView;

public class InteractWebView extends WebView {
    public InteractWebView(Context p0) {
    }

    public InteractWebView() {
    }
}
