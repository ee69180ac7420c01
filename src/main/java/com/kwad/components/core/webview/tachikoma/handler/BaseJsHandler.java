/*
 * Turns any script call on its key into a parameterless onCall hook. The argument string and
 * callback are ignored, and handleJsCall is final, so subclasses react by overriding onCall and
 * cannot reply to script.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

public class BaseJsHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 242);
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		onCall();
	}

	public void onCall() {
	}

	@Override
	public final void onDestroy() {
	}
}
