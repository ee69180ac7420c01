/*
 * Delivers a TemplateRequest parsed from script to a ResultListener. A JSON failure is only
 * logged, and the listener is still called with whatever the request holds. The callback is never
 * answered, and a null listener makes the call a no-op.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 192);
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		TemplateRequest templateRequest = new TemplateRequest();
		try {
			// If the argument is not valid JSON, parseJson is never reached and the listener
			// receives an unfilled TemplateRequest.
			templateRequest.parseJson(new JSONObject(str));
		} catch (JSONException e) {
			LogManager.printStackTrace(e);
		}
		if (this.listener != null) {
			this.listener.onResult(templateRequest);
		}
	}

	@Override
	public final void onDestroy() {
	}

	public interface ResultListener {
		void onResult(TemplateRequest templateRequest);
	}

	private ResultListener listener;

	public ResultHandler(ResultListener resultListener) {
		this.listener = resultListener;
	}
}
