/*
 * Fluent holder of WebView setting flags. create wraps the context weakly, the setters return this
 * for chaining, and configure applies the flags to a given WebView. configure first removes three
 * JavaScript interfaces, then sets scripting, zoom, viewport, storage, file access, image loading,
 * caching and media playback, and finally picks a layer type. configureInBackground runs the same
 * configure inside a TaskExecutor task. buildScriptUrl is a standalone helper that fills a
 * template into a script string.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.text.crypto.decoder.StringDecoder;
import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import java.lang.ref.WeakReference;

import text.cipher.runtime.strings.decoder.StringCipher;

public class WebViewConfigurer {
    /**
     * Every flag defaults to true. Only the JavaScript, zoom, cache and hardware flags have
     * setters, so the others keep their defaults.
     */
    private boolean jsEnabled = true;
    private boolean zoomEnabled = true;
    private boolean wideViewPortEnabled = true;
    private boolean domStorageEnabled = true;
    private boolean mediaGestureFlag = true;
    private boolean networkImagesEnabled = true;
    private boolean hardwareAccelerated = true;
    private boolean cacheEnabled = true;

    /**
     * A weak reference keeps the configurer from holding the context alive. Once the context is
     * collected, configure does nothing.
     */
    private WeakReference<Context> contextRef;

    private WebViewConfigurer(Context ctx) {
        contextRef = new WeakReference<>(ctx);
    }

    public static WebViewConfigurer create(Context ctx) {
        return new WebViewConfigurer(ctx);
    }

    public WebViewConfigurer setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
        return this;
    }

    public WebViewConfigurer enableScripts(boolean enabled) {
        this.jsEnabled = enabled;
        return this;
    }

    public WebViewConfigurer setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public WebViewConfigurer setHardwareAccelerated(boolean enabled) {
        this.hardwareAccelerated = enabled;
        return this;
    }

    /**
     * Returns null if the template or data is empty, if the data equals a decoded sentinel, or if
     * the template lacks a decoded marker. Otherwise every occurrence of a decoded token is
     * replaced with the data and the result is wrapped in a decoded prefix and suffix. The marker
     * check and the replacement use separately decoded strings.
     */
    public static String buildScriptUrl(String template, String data) {
        if (TextUtils.isEmpty(template)) return null;
        if (TextUtils.isEmpty(data)) return null;
        if (StringCipher.decode(new byte[]{}, 214).equals(data)) return null;
        if (!template.contains(StringCipher.decode(new byte[]{}, 232))) return null;
        String expr = template.replace(StringCipher.decode(new byte[]{}, 13), data);
        return StringDecoder.decode(new byte[]{}, 58) + expr + StringCipher.decode(new byte[]{}, 34);
    }

    private void removeJsInterfaces(WebView wv) {
        try {
            String[] ifaces;
            ifaces = new String[]{
                    StringDecoder.decode(new byte[]{}, 214),
                    StringDecoder.decode(new byte[]{}, 31),
                    StringDecoder.decode(new byte[]{}, 3)
            };
            // A throwable from any removal stops the remaining removals and is logged.
            for (String iface : ifaces) {
                wv.removeJavascriptInterface(iface);
            }
        } catch (Throwable t) {
            Logger2.warn(t.toString());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configure(WebView wv) {
        if (wv == null) return;
        Context ctx = contextRef.get();
        if (ctx == null) return;
        removeJsInterfaces(wv);
        WebSettings ws = wv.getSettings();
        // This runs before the null check below. disableMediaGesture catches its own throwables,
        // so a null settings object there is only logged.
        disableMediaGesture(ws);
        if (ws == null) return;

        try {
            ws.setJavaScriptEnabled(this.jsEnabled);
        } catch (Exception e) {
            Logger2.error(e);
        }
        try {
            if (this.zoomEnabled) {
                ws.setSupportZoom(true);
                // Built-in zoom is turned on with zoom support. The on-screen controls are hidden
                // further down, so pinch zoom works without buttons.
                ws.setBuiltInZoomControls(true);
            } else {
                ws.setSupportZoom(false);
            }
        } catch (Throwable t) {
            Logger2.error(t);
        }

        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(this.wideViewPortEnabled);
        ws.setDomStorageEnabled(this.domStorageEnabled);
        ws.setAllowFileAccess(false);
        // The flag is inverted because the setting blocks images rather than allowing them.
        ws.setBlockNetworkImage(!this.networkImagesEnabled);
        ws.setDisplayZoomControls(false);
        // LOAD_DEFAULT uses the cache normally. LOAD_NO_CACHE always goes to the network.
        ws.setCacheMode(this.cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // Hardware layers are only used from API 28 on
        if (Build.VERSION.SDK_INT < 28) {
            // This overwrites the field itself, so the flag stays false for any later configure
            // call on this object.
            this.hardwareAccelerated = false;
        }
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (this.hardwareAccelerated) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        // 2 is View.LAYER_TYPE_HARDWARE and 0 is View.LAYER_TYPE_NONE. Because the
                        // flag can only be true from API 28 on, the version checks around this
                        // line always pass when it is reached.
                        wv.setLayerType(2, null);
                    }
                } else {
                    wv.setLayerType(0, null);
                }
            } catch (Throwable t) {
                Logger2.error(t);
            }
        }
    }

    private void disableMediaGesture(WebSettings ws) {
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                // Setting this to false lets media start playing without a user tap.
                ws.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable t) {
            Logger2.warn(t.toString());
        }
    }

    public void configureInBackground(final WebViewWrapper wrapper) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The WebView is fetched from the wrapper inside the task, at the moment the task
                // runs.
                configure(wrapper.getWebView());
            }
        });
    }
}
