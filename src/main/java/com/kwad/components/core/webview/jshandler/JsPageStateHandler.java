package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells a card script the card's visibility: the script's call leaves its callback here, and each change
 * (about to hide, hidden) is answered through it. Known to the bridge by its class name.
 */
public class JsPageStateHandler extends ClassKeyJsHandler {
    public static final int STATE_WILL_HIDE = 1;
    public static final int STATE_HIDDEN = 2;

    @Nullable
    private JsCallback callback;

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        this.callback = callback;
    }

    public void notifyPageWillHide() {
        notifyState(STATE_WILL_HIDE);
    }

    public void notifyPageHidden() {
        notifyState(STATE_HIDDEN);
    }

    private void notifyState(int state) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("state", state);
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
