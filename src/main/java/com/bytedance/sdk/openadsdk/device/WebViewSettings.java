/*
 * Configures a WebViewWrapper for hosted pages. applySettings first removes three JavaScript
 * interfaces, then enables JavaScript, DOM storage and wide-viewport layout, and disables zoom,
 * file access and password saving. It then picks a layer type by API level and blocks mixed
 * content. Only some steps run inside try blocks that log a Throwable; exceptions from the others
 * reach the caller.
 */
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.component.utils.Logger2;

import android.os.Build;
import android.webkit.WebSettings;

import com.bytedance.sdk.component.webview.WebViewWrapper;

import app.text.crypto.strings.runtime.StringDecoder;
import com.protect.text.codec.StringCipher;

public class WebViewSettings {

    private static void removeJavascriptInterfaces(WebViewWrapper webView) {
        try {
            // All three removals share one try, so a failure on the first name skips the remaining
            // two.
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 174));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 185));
            webView.removeJavascriptInterface(StringCipher.decrypt(new byte[]{}, 232));
        } catch (Throwable e) {
            Logger2.error(StringCipher.decrypt(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 42), e);
        }
    }

    public static void applySettings(WebViewWrapper webView) {
        removeJavascriptInterfaces(webView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Both this flag and needH5FallbackLayer2 below are true exactly when the API level is 28
        // or higher.
        boolean needH5FallbackLayer = sdkInt >= 28;
        try {
            webView.setJavaScriptEnabled(true);
            if (sdkInt >= 17) {
                // Lets media start without a user tap.
                webView.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 132), StringCipher.decrypt(new byte[]{}, 87), e);
        }
        try {
            webView.setSupportZoom(false);
        } catch (Throwable e) {
            Logger2.error(StringCipher.decrypt(new byte[]{}, 52), StringCipher.decrypt(new byte[]{}, 23), e);
        }
        webView.setLoadWithOverviewMode(true);
        webView.setUseWideViewPort(true);
        webView.setDomStorageEnabled(true);
        // File access is off here and, on API 16 and up, for file URLs too, so pages cannot read
        // local files through the WebView.
        webView.setAllowFileAccess(false);
        webView.setBlockNetworkImage(false);
        webView.setDisplayZoomControls(false);
        int sdkInt2 = Build.VERSION.SDK_INT;
        if (sdkInt2 >= 16) {
            webView.setAllowFileAccessFromFileURLs(false);
            webView.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setSavePassword(false);
        boolean needH5FallbackLayer2 = 28 <= sdkInt2 || needH5FallbackLayer;
        // Hardware layer from API 28 on, software layer below.
        try {
            if (sdkInt2 >= 11 && needH5FallbackLayer2) {
                // Layer types 2 and 0 are View.LAYER_TYPE_HARDWARE and View.LAYER_TYPE_NONE.
                webView.setLayerType(2, null);
            } else if (sdkInt2 >= 11 && !needH5FallbackLayer2) {
                webView.setLayerType(0, null);
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 208), StringCipher.decrypt(new byte[]{}, 3), e);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // HTTP resources are never loaded into an HTTPS page; this setter needs API 21.
            webView.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
