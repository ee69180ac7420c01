/*
 * Binds the bridge to a WebViewWrapper by registering itself as a JavaScript interface under the
 * name taken from the config, so the page can call invokeMethod. Replies and events return as
 * script text that is always run on the main thread, through evaluateJavascript on API 19 and
 * later or loadUrl on older versions. destroy also removes the interface, so the page can no
 * longer reach the bridge.
 */
package com.bytedance.sdk.component.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.utils.Logger2;

import app.text.crypto.codec.strings.StringDecoder;
import com.text.cipher.codec.TextDecoder;

public class WebViewBridge extends BaseBridge {

    public WebViewWrapper webView;
    public String interfaceName;

    @Override
    public Context getContext(RequestBuilder config) {
        if (config.context != null) {
            return config.context;
        }
        if (config.source != null) {
            View view = config.source.getView();
            if (view != null) {
                return view.getContext();
            }
            View webView = config.source.getWebView();
            if (webView != null) {
                return webView.getContext();
            }
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 39));
    }


    @Override
    @JavascriptInterface
    public void invokeMethod(String url) {
        // The override exists to carry @JavascriptInterface, which makes the method callable from
        // the page; the page calls it on a thread other than the main one, which is why the base
        // class posts the work to the main thread.
        super.invokeMethod(url);
    }

    @SuppressLint("AddJavascriptInterface")
    public void injectInterface() {
        // assertionsOff is always true, so this branch never throws, and a null webView is skipped
        // silently.
        if (!assertionsOff && this.webView == null) {
            throw new AssertionError();
        }
        if (this.webView != null) {
            this.webView.addJavascriptInterface(this, this.interfaceName);
        }
    }


    public void removeInterface() {
        if (this.webView != null) {
            this.webView.removeJavascriptInterface(this.interfaceName);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first and sets destroyed, then the interface is removed from the
        // web view.
        super.destroy();
        removeInterface();
    }

    @Override
    public String getPageUrl() {
        // A null URL makes buildRequest and handleRequest drop the request.
        return this.webView.getUrl();
    }


    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void bind(RequestBuilder config) {
        this.webView = config.source;
        this.interfaceName = config.url;
        // The interface is injected only on API 17 and later and only when hasDefault is false.
        if (Build.VERSION.SDK_INT >= 17 && !config.hasDefault) {
            injectInterface();
        }
    }

    private void runOnMain(Runnable r) {
        // WebView calls must run on the main thread; the work runs at once when already on it and
        // is posted otherwise.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void deliver(String str, ResponseInfo call) {
        if (call != null && !TextUtils.isEmpty(call.extra)) {
            String ex = call.extra;
            // NO_WRAP keeps the Base64 text on one line so it can sit inside a script literal;
            // getBytes uses the platform default charset.
            String b64 = Base64.encodeToString(ex.getBytes(), Base64.NO_WRAP);
            String p = String.format(TextDecoder.decode(new byte[]{}, 182), ex);
            String bp = Base64.encodeToString(p.getBytes(), Base64.NO_WRAP);
            evaluate(str, String.format(TextDecoder.decode(new byte[]{}, 33), bp, str, b64));
        } else {
            super.deliver(str, call);
        }
    }

    @Override
    public void executeScript(String str) {
        // The interface name is placed around the payload, so the reply reaches the object
        // registered in bind.
        evaluate(str, StringDecoder.decode(new byte[]{}, 101) + this.interfaceName + StringDecoder.decode(new byte[]{}, 10) + str + TextDecoder.decode(new byte[]{}, 230));
    }

    private void evaluate(final String v, final String code) {
        if (destroyed)
            return;

        // Nothing is run for empty script text.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        runOnMain(new Runnable() {
            public void run() {
                if (destroyed) {
                    return;
                }
                try {
                    if (Build.VERSION.SDK_INT >= 19) {
                        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 232) + code);
                        WebViewBridge.this.webView.evaluateJavascript(code, null);
                        return;
                    }
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 117) + code);
                    WebViewBridge.this.webView.loadUrl(code);
                } catch (Throwable th) {
                    Logger2.error(th);
                }
            }
        });
    }

    // Assertion checks are always disabled in this build.
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }
}
