/*
 * Copies text sent from web script into the system clipboard and reports the outcome back through
 * the script callback. The handler holds its Context only weakly, so a call that arrives after
 * that Context is collected does nothing. Otherwise the JSON argument is parsed into
 * ClipboardParams, and its text field is passed to ClipboardUtils.copyText.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import android.content.Context;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.ClipboardUtils;
import com.strings.crypto.codec.StringCipher;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class ClipboardHandler implements JsHandler {
	@NonNull
	@Override
	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 105);
	}

	@Override
	public final void handleJsCall(final String str, @NonNull final JsCallback jsCallback) {
		try {
			// The weak reference yields null once the Context is collected, and the early return
			// below then sends no callback at all.
			Context context = this.contextRef.get() != null ? this.contextRef.get() : null;
			if (context == null) {
				return;
			}
			ClipboardParams fromJson = new ClipboardParams();
			fromJson.parseJson(new JSONObject(str));
			// A false result from copyText is reported as error code -1, and a true result as
			// success with no payload.
			if (ClipboardUtils.copyText(context, StringDecoder.decode(new byte[]{}, 22), fromJson.text)) {
				jsCallback.onSuccess(null);
			} else {
				jsCallback.onError(-1, StringCipher.decode(new byte[]{}, 177));
			}
		} catch (Throwable th) {
			// Parse or copy failures are ignored; the caller gets no callback.
		}
	}

	@Override
	public final void onDestroy() {
	}

	@KsJson
	public static class ClipboardParams extends ResponseModel {
		public String text;
	}

	/**
	 * Held weakly so that this bridge handler does not keep the Context alive.
	 */
	private final WeakReference<Context> contextRef;

	public ClipboardHandler(Context context) {
		this.contextRef = new WeakReference<>(context);
	}
}
