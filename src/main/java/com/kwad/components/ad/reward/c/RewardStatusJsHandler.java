/*
 * Bridge handler that remembers the page's most recent callback and, when notifyReady is called,
 * answers it with a fixed string wrapped in a StatusResult. handleJsCall only stores the callback.
 * If notifyReady runs before any call or after onDestroy, nothing is sent.
 */
package com.kwad.components.ad.reward.c;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.json.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.textguard.runtime.codec.StringDecoder;

import textguard.shared.strings.codec.cipher.TextCipher;

/**
 * 保存页面回调，就绪时向页面回传结果
 */
public final class RewardStatusJsHandler implements JsHandler {
	private JsCallback callback;
	/**
	 * Appending hashCode lets log lines from different instances be told apart.
	 */
	private String TAG = StringDecoder.decode(new byte[]{}, 151) + hashCode();

	public RewardStatusJsHandler() {
		LogManager.debug(this.TAG,
				TextCipher.decode(new byte[]{}, 107));
	}

	private void sendResult(String str) {
		// Null or empty payloads are never sent, and nothing happens until a callback has been
		// stored.
		if (TextUtils.isEmpty(str)) {
			return;
		}
		if (this.callback != null) {
			StatusResult statusResult = new StatusResult();
			statusResult.content = str;
			this.callback.onSuccess(statusResult);
		}
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		LogManager.debug(this.TAG,
				TextCipher.decode(new byte[]{}, 198) + jsCallback);
		// Each call replaces the previous callback, so only the latest one receives the result.
		this.callback = jsCallback;
	}

	@Override
	@NonNull
	public final String getKey() {
		return TextCipher.decode(new byte[]{}, 125);
	}

	public final void notifyReady() {
		LogManager.debug(this.TAG,
				TextCipher.decode(new byte[]{}, 166));
		sendResult(TextCipher.decode(new byte[]{}, 130));
	}

	@Override
	public final void onDestroy() {
		LogManager.debug(this.TAG, StringDecoder.decode(new byte[]{}, 23));
		this.callback = null;
	}

	/**
	 * Response body whose content field carries the string passed to sendResult.
	 */
	@KsJson
	public static class StatusResult extends ResponseModel {
		public String content;
	}
}
