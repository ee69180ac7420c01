/*
 * Forwards creative-change notifications from AdTaskManager to web script. A handle call stores
 * the script callback and registers creativeListener with AdTaskManager, and onDestroy unregisters
 * it. Each id passed to onCreativeChanged is wrapped in a CreativeInfo and delivered on the UI
 * thread through the most recently stored callback.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.strings.crypto.codec.StringCipher;

import org.json.JSONObject;

public final class AdCreativeHandler extends BaseBridgeHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 219);
	}

	@Override
	public final void onDestroy() {
		AdTaskManager.removeCreativeListener(this.creativeListener);
	}

	@Override
	public final void handle(String str, @NonNull JsCallback jsCallback) {
		// Replaces any earlier callback, so later notifications go only to the newest caller.
		this.callback = jsCallback;
		AdTaskManager.addCreativeListener(this.creativeListener);
	}

	public interface CreativeListener {
		void onCreativeChanged(long j);
	}


	public static final class CreativeInfo implements JsonModel {

		private CreativeInfo() {
		}

		/**
		 * Writes only creativeId. Because parseJson ignores its input, this model is outbound
		 * only.
		 */
		@Override
		public final JSONObject toJson() {
			JSONObject jSONObject = new JSONObject();
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 15), this.creativeId);
			return jSONObject;
		}

		@Override
		public final void parseJson(@Nullable JSONObject jSONObject) {
		}

		public long creativeId;

	}

	public CreativeListener creativeListener = new CreativeListener() {
		@Override
		public final void onCreativeChanged(final long j) {

			// Changes that arrive before any handle call are dropped, since no callback exists
			// yet.
			if (callback != null) {
				ThreadUtils.runOnUiThread(new Task() {
					@Override
					public final void doTask() {
						CreativeInfo creativeInfo = new CreativeInfo();
						creativeInfo.creativeId = j;
						callback.onSuccess(creativeInfo);
					}
				});
			}
		}
	};

	/**
	 * Written by handle and read by the listener when a creative change arrives.
	 */
	private JsCallback callback;
}
