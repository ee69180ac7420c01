/*
 * Parses a verification result sent by the web page and reports it through onVerifyResult, which a
 * subclass can override. The work is posted to the UI thread, so the override always runs there,
 * after handleJsCall has returned.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public class FraudCheckHandler implements JsHandler {

    @KsJson
    public static class VerifyResultData extends ResponseModel {
        public boolean success;
    }

    @Override
    public final void handleJsCall(final String data, @NonNull JsCallback callback) {
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                // success stays false when the data is not valid JSON or parsing throws anything,
                // so a failed parse is reported as an unsuccessful check instead of being dropped.
                boolean success = false;
                try {
                    VerifyResultData verifyResultData = new VerifyResultData();
                    JSONObject json = new JSONObject(data);
                    verifyResultData.parseJson(json);
                    success = verifyResultData.success;
                } catch (Exception ignored) {
                }
                FraudCheckHandler.this.onVerifyResult(success);
            }
        });
    }

    /**
     * Empty here; an override receives the parsed flag on the UI thread.
     */
    public void onVerifyResult(boolean success) {
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 206);
    }

    @Override
    public final void onDestroy() {
    }
}
