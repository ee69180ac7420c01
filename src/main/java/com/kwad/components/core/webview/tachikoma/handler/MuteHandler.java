/*
 * Reports mute state to script both on request and by push. A handle call runs the inherited
 * handling and, when a MuteProvider is set, replies at once with its current isMuted value.
 * sendMuteInfo pushes a given MuteInfo through the inherited sendData.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.strings.crypto.codec.StringCipher;

public final class MuteHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 57);
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		super.handle(str, jsCallback);
		if (this.muteProvider != null) {
			MuteInfo muteInfo = new MuteInfo();
			muteInfo.mute = this.muteProvider.isMuted();
			jsCallback.onSuccess(muteInfo);
		}
	}

	public interface MuteProvider {
		boolean isMuted();
	}

	/**
	 * Set after construction, so requests handled before setMuteProvider get no immediate reply.
	 */
	private MuteProvider muteProvider;

	public final void setMuteProvider(MuteProvider muteProvider) {
		this.muteProvider = muteProvider;
	}

	public final void sendMuteInfo(MuteInfo muteInfo) {
		super.sendData(muteInfo);
	}
}
