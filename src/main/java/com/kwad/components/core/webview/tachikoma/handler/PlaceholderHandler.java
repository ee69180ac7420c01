/*
 * Binds BaseBridgeHandler's inherited behavior to its own key and adds nothing else. getKey is
 * final, so subclasses cannot change the key.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;

public class PlaceholderHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 12);
	}
}
