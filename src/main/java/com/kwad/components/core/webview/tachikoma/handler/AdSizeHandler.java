/*
 * Answers a script request with the current height supplied by a HeightProvider. Each handle call
 * builds a SizeInfo, fills its height from the provider and sends it as the success result. When
 * the constructor was given no provider, the call gets no reply at all.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.crypto.codec.StringCipher;

import org.json.JSONObject;

public final class AdSizeHandler extends BaseBridgeHandler {

	@Override
	@NonNull

	public final String getKey() {
		return StringCipher.decode(new byte[]{}, 90);
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		SizeInfo sizeInfo = new SizeInfo();
		HeightProvider heightProvider = this.heightProvider;
		if (heightProvider != null) {
			sizeInfo.height = heightProvider.getHeight();
			jsCallback.onSuccess(sizeInfo);
		}
	}

	public interface HeightProvider {
		/**
		 * Annotated MainThread, so handle is expected to run on the main thread when it calls
		 * this.
		 */
		@MainThread
		int getHeight();
	}

	public static final class SizeInfo implements JsonModel {

		private SizeInfo() {
		}

		/**
		 * Writes only height. Because parseJson ignores its input, this model is outbound only.
		 */
		@Override
		public final JSONObject toJson() {
			JSONObject jSONObject = new JSONObject();
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 7), height);
			return jSONObject;
		}

		@Override
		public final void parseJson(@Nullable JSONObject jSONObject) {
		}

		public int height;

	}

	private final HeightProvider heightProvider;

	public AdSizeHandler(HeightProvider heightProvider) {
		this.heightProvider = heightProvider;
	}
}
