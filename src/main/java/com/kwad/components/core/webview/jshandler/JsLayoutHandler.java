package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card script's layout (in px): the card's height and the margins around it; its listener places the card.
 * Known to the bridge by its class name.
 */
public class JsLayoutHandler extends ClassKeyJsHandler {
    public interface LayoutListener {
        void onLayoutChanged(LayoutParams params);
    }

    public static final class LayoutParams {
        public int width;
        public int height;
        public int leftMargin;
        public int rightMargin;
        public int bottomMargin;

        @Override
        public String toString() {
            return width + "x" + height + " margins " + leftMargin + "/" + rightMargin + "/" + bottomMargin;
        }
    }

    private final LayoutListener listener;

    public JsLayoutHandler(JsBridgeContext jsBridgeContext, LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        LayoutParams params = new LayoutParams();
        try {
            JSONObject json = new JSONObject(data);
            params.width = json.optInt("width");
            params.height = json.optInt("height");
            params.leftMargin = json.optInt("leftMargin");
            params.rightMargin = json.optInt("rightMargin");
            params.bottomMargin = json.optInt("bottomMargin");
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        listener.onLayoutChanged(params);
        callback.onSuccess(null);
    }
}
