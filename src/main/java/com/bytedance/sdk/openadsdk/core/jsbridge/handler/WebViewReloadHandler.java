/*
 * Registers a bridge callback that reloads a web view and answers with a code and a message.
 * reloadWebView first checks that the SDK manager is ready and the web view exists; if either
 * fails it returns -1 without reloading, otherwise it writes 0 and then reloads the page.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.util.codec.TextDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONObject;

public class WebViewReloadHandler extends SyncHandler<JSONObject, JSONObject> {
    private String action;
    private SSWebView webView;

    public WebViewReloadHandler(SSWebView w, String action){
        this.webView = w;
        this.action = action;
    }

    public JSONObject reloadWebView() {
        final JSONObject json = new JSONObject();
        // Any error, including one thrown by reloadPage, is swallowed and the object built so far
        // is returned.
        try {
            if (!AdSdkManager.getInstance().isReady() || webView == null) {
                json.put(StringDecoder.decode(new byte[]{}, 226), -1);
                json.put(TextDecoder.decode(new byte[]{}, 188), TextDecoder.decode(new byte[]{}, 58));
                return json;
            }
            // The success code is written before the reload call, so it means the reload was
            // started, not that it finished.
            json.put(StringDecoder.decode(new byte[]{}, 197), 0);
            json.put(StringDecoder.decode(new byte[]{}, 193), TextDecoder.decode(new byte[]{}, 135));
            webView.reloadPage();
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Registers under one fixed callback name; the web view passed here is the one every call
     * reloads.
     */
    public static void register(Loader loader, SSWebView w, String action) {
        loader.addCallback(TextDecoder.decode(new byte[]{}, 251),
                new WebViewReloadHandler(w, action));
    }

    @Override
    public JSONObject handle(JSONObject object, RequestContext requestContext) throws Exception {
        return reloadWebView();
    }
}
