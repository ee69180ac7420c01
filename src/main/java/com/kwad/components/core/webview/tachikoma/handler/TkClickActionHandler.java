package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** A TK card's click: hands the click's data from the script to its listener. */
public final class TkClickActionHandler extends BaseBridgeHandler {
    private final ClickActionListener listener;

    public TkClickActionHandler(ClickActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return getClass().getName();
    }

    @Override
    public final void handle(String data, @NonNull JsCallback callback) {
        super.handle(data, callback);
        ClickAction action = new ClickAction();
        try {
            JSONObject json = new JSONObject(data);
            action.downX = json.optLong("downX", -1L);
            action.downY = json.optLong("downY", -1L);
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        listener.onClickAction(action);
        callback.onSuccess(null);
    }

    public interface ClickActionListener {
        void onClickAction(@Nullable ClickAction action);
    }

    /** Where a click on the card came down. */
    public static final class ClickAction extends ResponseModel {
        public long downX;
        public long downY;
    }
}
