/*
 * Pushes EventInfo objects to script through the inherited sendData, gated by an enable flag.
 * handle only defers to the inherited handling.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.EventInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.strings.crypto.codec.StringCipher;

public final class ToggleHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 247);
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		super.handle(str, jsCallback);
	}

	/**
	 * Starts true, and sendEvent drops each event while it is false.
	 */
	private boolean enable = true;

	public final void sendEvent(EventInfo eventInfo) {
		if (this.enable) {
			super.sendData(eventInfo);
		}
	}
}
