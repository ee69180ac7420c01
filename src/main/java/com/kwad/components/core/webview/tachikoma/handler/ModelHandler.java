/*
 * Parses each script call's JSON argument into a PayloadModel and hands it to handleModel, which
 * does nothing unless a subclass overrides it. Invalid JSON is printed and skips handleModel, and
 * the callback is never answered.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.PayloadModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.strings.crypto.codec.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelHandler implements JsHandler {

	public void handleModel(PayloadModel payloadModel) {
	}

	@NonNull
	@Override
	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 40);
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		PayloadModel payloadModel = new PayloadModel();
		try {
			payloadModel.parseJson(new JSONObject(str));
			handleModel(payloadModel);
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
	}
}
