package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card script's load status (1: the card is ready, else it failed), told to the listener with the page's
 * URL. Known to the bridge by its class name.
 */
public class JsStatusHandler extends ClassKeyJsHandler {
    @KsJson
    public static class JsStatusInfo extends ResponseModel {
        public int id;
        public int status;
    }

    /** The status a page reported, and the page. */
    public static class JsHandlerStatusResult extends JsStatusInfo {
        public String url;

        @Override
        public String toString() {
            return "status " + status + " of " + url;
        }
    }

    public interface StatusListener {
        void onStatusChanged(JsHandlerStatusResult result);
    }

    private final StatusListener listener;
    private final String url;

    public JsStatusHandler(StatusListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        JsHandlerStatusResult result = new JsHandlerStatusResult();
        try {
            result.status = new JSONObject(data).optInt("status");
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        result.url = url;
        listener.onStatusChanged(result);
        callback.onSuccess(null);
    }
}
