package com.kwad.components.core.webview.jshandler;

import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.listener.TemplateRequestListener;

/** {@link JsApkDownloadHandler} under its own key, for a click of the given type. */
public class JsAppDownloadHandler extends JsApkDownloadHandler {
    public JsAppDownloadHandler(JsBridgeContext jsBridgeContext, @Nullable ApkDownloadHelper apkDownloadHelper,
                                @Nullable TemplateRequestListener requestListener, int clickType) {
        super(jsBridgeContext, apkDownloadHelper, requestListener);
        this.clickType = clickType;
    }
}
