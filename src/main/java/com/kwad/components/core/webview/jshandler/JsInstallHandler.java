package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.download.deeplink.AppDownloadListener;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card script's ask to install the ad's app: the listener is put on the page's download helper (it hears the
 * download's states and the install), then the helper's click runs (opens the app when installed, else
 * downloads it) and the answer is its status. Known to the bridge by its class name.
 */
public class JsInstallHandler extends ClassKeyJsHandler {
    private final JsBridgeContext jsBridgeContext;
    @Nullable
    private final ApkDownloadHelper apkDownloadHelper;
    private final AppDownloadListener listener;
    private boolean listening;

    public JsInstallHandler(JsBridgeContext jsBridgeContext, @Nullable ApkDownloadHelper apkDownloadHelper,
                            AppDownloadListener listener) {
        this.jsBridgeContext = jsBridgeContext;
        this.apkDownloadHelper = apkDownloadHelper;
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        if (apkDownloadHelper == null) {
            callback.onError(-1, "no download");
            return;
        }
        if (!listening) {
            apkDownloadHelper.addListener(listener);
            listening = true;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", apkDownloadHelper.handleClick(jsBridgeContext.webView.getContext()));
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }

    @Override
    public void onDestroy() {
        if (listening && apkDownloadHelper != null) {
            apkDownloadHelper.removeListener(listener);
            listening = false;
        }
    }
}
