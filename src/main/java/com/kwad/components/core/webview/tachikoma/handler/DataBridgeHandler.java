/*
 * Lets native code push a BridgeData object to script through the inherited sendData path under
 * this handler's key. It adds no request handling of its own.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.BridgeData;
import com.strings.crypto.codec.StringCipher;

public final class DataBridgeHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 156);
	}

	public final void sendBridgeData(BridgeData bridgeData) {
		super.sendData(bridgeData);
	}
}
