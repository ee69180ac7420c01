package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.sdk.component.widget.web.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.WebViewConfigurer;

import java.util.Map;

/**
 * The web page of a ugeno interaction node ({@link InteractWebComponent}): the SDK's web settings and web clients,
 * with the node's ugeno context, its extras and the ad's material kept for the page.
 */
public class InteractWebView extends WebView {
    private Map<String, Object> extraMap;
    private ImageParser ugenContext;
    private MaterialMeta materialMeta;

    public InteractWebView(Context p0) {
        super(p0);
    }

    public void setUGenExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public void setUGenContext(ImageParser ugenContext) {
        this.ugenContext = ugenContext;
    }

    public void setMaterialMeta(MaterialMeta materialMeta) {
        this.materialMeta = materialMeta;
    }

    public void initWebSettings() {
        WebViewConfigurer.create(getContext()).configure(this);
    }

    /** The SDK's side of the page: its web view and chrome clients over the page's ad context. */
    public void initJsBridge() {
        AdContext page = new AdContext();
        setWebViewClient(new AdWebViewClient(getContext(), page, null));
        setWebChromeClient(new AdWebChromeClient(page));
    }
}
