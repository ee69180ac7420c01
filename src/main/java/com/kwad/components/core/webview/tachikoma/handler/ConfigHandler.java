/*
 * Answers each script call with the object that AppConfigManager.getConfig returns at call time.
 * The argument string is ignored, and the result is delivered through onSuccess.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.strings.crypto.codec.StringCipher;

public final class ConfigHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 117);
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		jsCallback.onSuccess(AppConfigManager.getConfig());
	}

	@Override
	public final void onDestroy() {
	}
}
