package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** A card script's action (its type and value), told to the listener. Known to the bridge by its class name. */
public class JsActionHandler extends ClassKeyJsHandler {
    @KsJson
    public static class JsActionParams extends ResponseModel {
        public int type;
        public int value;
    }

    public interface ActionListener {
        void onAction(JsActionParams params);
    }

    private final ActionListener listener;

    public JsActionHandler(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        JsActionParams params = new JsActionParams();
        try {
            params.parseJson(new JSONObject(data));
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        listener.onAction(params);
        callback.onSuccess(null);
    }
}
