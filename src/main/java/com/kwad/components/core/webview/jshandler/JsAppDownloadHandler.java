package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.handler.listener.TemplateRequestListener;

/**
 * {@link JsApkDownloadHandler} for the card's app button: the same click, asked under its own key, and only
 * when the script's data names the handler's click type (no type: any).
 */
public class JsAppDownloadHandler extends JsApkDownloadHandler {
    private final int clickType;

    public JsAppDownloadHandler(JsBridgeContext jsBridgeContext, @Nullable ApkDownloadHelper apkDownloadHelper,
                                @Nullable TemplateRequestListener requestListener, int clickType) {
        super(jsBridgeContext, apkDownloadHelper, requestListener);
        this.clickType = clickType;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        int type = clickType;
        try {
            type = new org.json.JSONObject(data).optInt("clickType", clickType);
        } catch (org.json.JSONException ignored) {
        }
        if (type != clickType) {
            callback.onError(-1, "click type " + type);
            return;
        }
        super.handleJsCall(data, callback);
    }
}
