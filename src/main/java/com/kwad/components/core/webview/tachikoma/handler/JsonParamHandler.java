/*
 * Parses each script call's JSON argument into a ParamsModel and passes it to the subclass's
 * handleParams. If the argument is not valid JSON, the exception is printed and handleParams is
 * not called. The callback is never used, so script gets no reply.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.ParamsModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParamHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 248);
	}

	public abstract void handleParams(ParamsModel paramsModel);

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		ParamsModel paramsModel = new ParamsModel();
		// A JSONException thrown from inside handleParams is caught and printed here as well.
		try {
			paramsModel.parseJson(new JSONObject(str));
			handleParams(paramsModel);
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
	}

	@Override
	public final void onDestroy() {
	}
}
