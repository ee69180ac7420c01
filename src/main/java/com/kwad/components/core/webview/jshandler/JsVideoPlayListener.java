package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TkBaseResult;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONObject;

/**
 * The video a template plays reports here: a failed result is its error, any other its progress
 * ({@code resultCode} ms). Start and end are told by the template's engine, which calls those hooks.
 */
public class JsVideoPlayListener extends ClassKeyJsHandler {
    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        TkBaseResult result = new TkBaseResult();
        try {
            result.parseJson(new JSONObject(data));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            return;
        }
        if (result.isFailed()) {
            onPlayError(result);
        } else {
            onPlayProgress(result);
        }
    }

    public void onPlayStart(TkBaseResult result) {
    }

    public void onPlayProgress(TkBaseResult result) {
    }

    public void onPlayEnd(TkBaseResult result) {
    }

    public void onPlayError(TkBaseResult result) {
    }
}
