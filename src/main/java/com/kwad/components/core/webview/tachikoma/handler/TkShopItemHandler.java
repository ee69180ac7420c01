/*
 * Receives shop item data from the web side, parses it into a TKAdLiveShopItemInfo on the calling
 * thread and posts the delivery to the UI thread. The listener comes in only through the
 * constructor, and onDestroy does nothing, so it stays set for the handler's whole lifetime.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.codec.bytes.StringDecoder;

import com.textguard.core.util.TextDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

public final class TkShopItemHandler implements JsHandler {

    private OnShopItemListener listener;

    public TkShopItemHandler(OnShopItemListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 129);
    }

    @Override
    public final void handleJsCall(String jsonParams, @NonNull final JsCallback jsCallback) {
        // Any exception is caught here, not only JSONException, whether from logging, the
        // JSONObject constructor or parseJson; in every such case nothing is posted.
        try {
            LogManager.d(StringDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 176) + jsonParams);
            final TKAdLiveShopItemInfo shopItemInfo = new TKAdLiveShopItemInfo();
            JSONObject params = new JSONObject(jsonParams);
            shopItemInfo.parseJson(params);

            // The listener runs later on the UI thread, after this method has returned, so the
            // null check inside the runnable is made at that later time.
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (listener != null) {
                        listener.onShopItem(shopItemInfo);
                    }
                }
            });
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
    }

    public interface OnShopItemListener {
        void onShopItem(TKAdLiveShopItemInfo shopItemInfo);
    }
}
