package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;

/** A script observes a state: its call names the state, and it gets the state now and at each change. */
public class StateObserverJsHandler extends ClassKeyJsHandler implements StatusJsListener {
    private StateRequestListener listener;
    private JsCallback callback;

    public StateObserverJsHandler(StateRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        this.callback = callback;
        if (listener != null) {
            listener.onRequest(this, data);
        }
    }

    public void notifyState(ResponseModel state) {
        if (callback != null) {
            callback.onSuccess(state);
        }
    }

    @Override
    public void onStatusChanged(ResponseModel state) {
        notifyState(state);
    }

    @Override
    public void onDestroy() {
        listener = null;
        callback = null;
    }
}
