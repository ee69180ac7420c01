/*
 * Sends integer error codes from native code to script. handle only defers to the inherited
 * handling, while sendErrorCode wraps a code in an ErrorCodeInfo and passes it to the inherited
 * sendData.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ErrorCodeInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.strings.crypto.codec.StringCipher;

public final class ErrorCodeHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 35);
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		super.handle(str, jsCallback);
	}

	/**
	 * Each call creates a fresh ErrorCodeInfo, so no state is shared between codes.
	 */
	public final void sendErrorCode(int i) {
		ErrorCodeInfo errorCodeInfo = new ErrorCodeInfo();
		errorCodeInfo.errorCode = i;
		super.sendData(errorCodeInfo);
	}
}
