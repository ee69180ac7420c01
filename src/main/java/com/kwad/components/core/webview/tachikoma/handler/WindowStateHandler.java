/*
 * Links script to window-state changes. A handle call runs the inherited handling and then
 * notifies the listener, passing this handler, so it can respond. notifyScreenState pushes state 1
 * for true and 2 for false to script. onDestroy clears the listener after the inherited cleanup,
 * so later calls reach no listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;

import app.text.crypto.StringDecoder;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;

public final class WindowStateHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 7);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.listener = null;
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		super.handle(str, jsCallback);
		if (this.listener != null) {
			this.listener.onStateChanged(this);
		}
	}

	public interface WindowStateListener {
		void onStateChanged(WindowStateHandler windowStateHandler);
	}

	@KsJson
	public static class WindowStateParams extends ResponseModel {
		/**
		 * Set by notifyScreenState to 1 when it gets true and to 2 when it gets false.
		 */
		public int state;
	}

	public final void setListener(WindowStateListener windowStateListener) {
		this.listener = windowStateListener;
	}

	public final void notifyScreenState(boolean z) {
		int i = z ? 1 : 2;
		WindowStateParams windowStateParams = new WindowStateParams();
		windowStateParams.state = i;
		sendData(windowStateParams);
	}

	private WindowStateListener listener;
}
