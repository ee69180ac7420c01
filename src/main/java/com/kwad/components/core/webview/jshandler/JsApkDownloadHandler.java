package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.handler.listener.TemplateRequestListener;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card script's ask for the ad's app: the listener hears the request, then the page's download helper runs
 * the click (opens the app when installed, else downloads it) and the answer is the helper's status and the click's type. The bridge
 * knows it by its class name (the script's own name for it is hidden).
 */
public class JsApkDownloadHandler extends ClassKeyJsHandler {
    protected final JsBridgeContext jsBridgeContext;
    @Nullable
    private final ApkDownloadHelper apkDownloadHelper;
    @Nullable
    private final TemplateRequestListener requestListener;
    /** The click's type, told back with the status (0: the card's own ask). */
    protected int clickType;

    public JsApkDownloadHandler(JsBridgeContext jsBridgeContext, @Nullable ApkDownloadHelper apkDownloadHelper,
                                @Nullable TemplateRequestListener requestListener) {
        this.jsBridgeContext = jsBridgeContext;
        this.apkDownloadHelper = apkDownloadHelper;
        this.requestListener = requestListener;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        if (apkDownloadHelper == null) {
            callback.onError(-1, "no download");
            return;
        }
        TemplateRequest request = new TemplateRequest();
        try {
            request.parseJson(new JSONObject(data));
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        if (requestListener != null) {
            requestListener.onRequest(request);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", apkDownloadHelper.handleClick(jsBridgeContext.webView.getContext()));
            result.put("clickType", clickType);
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }
}
