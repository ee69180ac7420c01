/*
 * Replies to script with the TkStateParams given at construction. Each call sends that same object
 * as the success result, and when it is null the call gets no callback. The argument string is
 * ignored.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkStateParams;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

public final class ComponentHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 178);
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		if (this.stateParams != null) {
			jsCallback.onSuccess(this.stateParams);
		}
	}

	@Override
	public final void onDestroy() {
	}

	private TkStateParams stateParams;

	public ComponentHandler(TkStateParams tkStateParams) {
		this.stateParams = tkStateParams;
	}
}
