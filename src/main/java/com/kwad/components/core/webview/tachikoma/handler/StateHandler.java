/*
 * Parses each script call's JSON argument into an InputModel and passes it to handleInput, a no-op
 * hook that subclasses override. A JSON error is printed and handleInput is skipped, and the
 * script callback is never used.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.InputModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class StateHandler implements JsHandler {

	public void handleInput(InputModel inputModel) {
	}

	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 211);
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		InputModel inputModel = new InputModel();
		try {
			inputModel.parseJson(new JSONObject(str));
			handleInput(inputModel);
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
	}
}
