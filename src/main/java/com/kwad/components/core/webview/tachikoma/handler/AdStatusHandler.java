/*
 * Pushes ad status information to web script. On a handle call it runs the inherited handling and
 * then sends the template's current mAdStatusInfo at once. As an Observer, it also sends each
 * later non-null status that an Observable it is registered with passes to update.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.strings.crypto.codec.StringCipher;

import java.util.Observable;
import java.util.Observer;

public final class AdStatusHandler extends BaseBridgeHandler implements Observer {
	@NonNull
	@Override

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 197);
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		super.handle(str, jsCallback);
		sendData(mAdTemplate.mAdStatusInfo);
	}

	@Override
	public final void update(Observable observable, Object obj) {
		// The argument is cast to AdStatusInfo, and a null status is skipped rather than sent.
		AdStatusInfo adStatusInfo = (AdStatusInfo) obj;
		if (adStatusInfo != null) {
			sendData(adStatusInfo);
		}
	}

	private AdTemplate mAdTemplate;

	public AdStatusHandler(AdTemplate adTemplate) {
		this.mAdTemplate = adTemplate;
	}
}
