/*
 * A WebChromeClient for ad pages. Console messages whose text parses as a URI with one particular
 * scheme go to WebUtils.handleUri. JS alert, confirm, prompt and beforeunload messages go to
 * WebUrlInterceptor.checkAndReport with type codes 1 to 4, and a true result confirms the dialog
 * and consumes it. Page progress is forwarded to an optional PageLoadTracker.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.text.crypto.decoder.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.WebUtils;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.report.PageLoadTracker;

public class AdWebChromeClient extends WebChromeClient {
    private static final String TAG = WebChromeClient.class.getSimpleName();
    private final AdContext adModel;
    private PageLoadTracker webViewListener;

    public AdWebChromeClient(AdContext model) {
        adModel = model;
    }

    public AdWebChromeClient(AdContext model, PageLoadTracker listener) {
        adModel = model;
        webViewListener = listener;
    }

    /**
     * State is synced before every check. A message with no scheme makes getScheme return null,
     * and the resulting exception is swallowed, so the method returns false. Lowercasing the
     * scheme makes the match case-insensitive.
     */
    private boolean handleSchemeUrl(String url) {
        AdSdkManager.get().syncState();
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme().toLowerCase();
            String targetScheme = StringDecoder.decode(new byte[]{}, 200);
            if (targetScheme.equals(scheme)) {
                WebUtils.handleUri(uri, adModel);
                return true;
            }
        } catch (Exception ex) {
            // ignore
        }
        return false;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns a 10x10 bitmap whose freshly allocated pixels are transparent.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (!TextUtils.isEmpty(message)) {
            // In this older overload the handled result is ignored, and the message always reaches
            // super.
            handleSchemeUrl(message);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && !TextUtils.isEmpty(consoleMessage.message())) {
            boolean handled = handleSchemeUrl(consoleMessage.message());
            // Returning true marks the console message as consumed.
            if (handled) {
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Codes used: 1 alert, 2 confirm, 3 prompt, 4 beforeunload. When the check returns true,
        // confirming the dialog and returning true suppresses it. When it returns false, WebView's
        // default dialog handling runs.
        if (WebUrlInterceptor.checkAndReport(adModel, 1, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (WebUrlInterceptor.checkAndReport(adModel, 4, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (WebUrlInterceptor.checkAndReport(adModel, 2, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A prompt is confirmed without a value, so the page gets no user-entered text back.
        if (WebUrlInterceptor.checkAndReport(adModel, 3, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webViewListener != null) {
            webViewListener.onProgressChanged(view, newProgress);
        }
        // Fires on every progress update above 90. Updates at 95 and 100 both call onPageFinished,
        // so the tracker can get it more than once per load.
        if (newProgress > 90) {
            if (webViewListener != null) {
                webViewListener.onPageFinished(view);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
