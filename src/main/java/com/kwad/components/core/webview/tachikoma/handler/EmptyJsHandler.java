/*
 * Registers a key that accepts script calls and does nothing with them by default. handleJsCall is
 * left non-final so subclasses can supply behavior, while getKey and onDestroy stay fixed.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.strings.crypto.codec.StringCipher;

public class EmptyJsHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 134);
	}

	@Override
	public void handleJsCall(String str, @NonNull JsCallback jsCallback) {
	}

	@Override
	public final void onDestroy() {
	}
}
