/*
 * Bridge handler that parses a JSON string sent by the page into a RewardCountInfo and passes it
 * to a result callback on the UI thread. onDestroy clears the callback, so a result posted after
 * that is dropped.
 */
package com.kwad.components.ad.reward.c;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import textguard.shared.strings.codec.cipher.TextCipher;

/**
 * 接收页面传入的奖励状态信息，并在主线程回调
 */
public final class RewardParamJsHandler implements JsHandler {

	private RewardResultCallback callback;

	public RewardParamJsHandler(RewardResultCallback rewardResultCallback) {
		this.callback = rewardResultCallback;
	}

	@Override
	public final @NonNull String getKey() {
		return TextCipher.decode(new byte[]{}, 79);
	}

	@Override
	public final void onDestroy() {
		this.callback = null;
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		// Parsing runs on the calling thread. Only invalid JSON is caught and logged, and in that
		// case no task is posted and the callback is not invoked.
		try {
			final RewardCountInfo info = new RewardCountInfo();
			info.parseJson(new JSONObject(str));
			ThreadUtils.runOnUiThread(new Task() {
				@Override
				public final void doTask() {
					// The callback is read again inside the task because onDestroy may clear it
					// between posting and running.
					if (RewardParamJsHandler.getCallback(RewardParamJsHandler.this)
							!= null) {
						RewardParamJsHandler.getCallback(RewardParamJsHandler.this)
								.onResult(info);
					}
				}
			});
		} catch (JSONException e) {
			LogManager.printStackTraceOnly(e);
		}
	}

	/**
	 * Static accessor that the anonymous task uses to read the private callback field.
	 */
	public static RewardResultCallback getCallback(RewardParamJsHandler rewardParamJsHandler) {
		return rewardParamJsHandler.callback;
	}
}
