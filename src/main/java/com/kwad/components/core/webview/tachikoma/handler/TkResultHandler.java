/*
 * Turns a JSON result reported from the web side into a TkRequestResult and delivers it to the
 * OnResultListener. Unlike the call and notify handlers, delivery sits in a finally block, so
 * every call made while a listener is set yields one onResult, parsed or not. onDestroy clears the
 * listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.textguard.core.util.TextDecoder;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.ksad.json.annotation.KsJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkResultHandler implements JsHandler {

    private OnResultListener listener;

    public final void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return
                TextDecoder.decode(new byte[]{}, 189);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handleJsCall(String jsonParams, @NonNull JsCallback jsCallback) {
        if (listener != null) {
            // Built before the try so the finally block always has an object to pass; if the
            // JSONObject constructor throws, the listener gets the defaults: status and errorCode
            // 0, errorMsg null.
            final TkRequestResult result = new TkRequestResult();
            try {
                JSONObject params = new JSONObject(jsonParams);
                result.parseJson(params);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The listener is notified even when parsing fails
                listener.onResult(result);
            }
        }
    }

    public interface OnResultListener {
        void onResult(TkRequestResult result);
    }

    @KsJson
    public static class TkRequestResult extends ResponseModel {
        public int status;
        public int errorCode;
        public String errorMsg;
    }
}
