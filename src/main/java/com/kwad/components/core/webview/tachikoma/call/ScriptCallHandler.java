/*
 * Adapts a call from the script engine into a typed JsBridgeParams and hands it to the subclass's
 * onInvoke. The first argument is used as the JSON text only when it is a String; otherwise a
 * decoded default string is parsed instead. call returns null on every path, and any parse or
 * onInvoke failure is logged rather than thrown.
 */
package com.kwad.components.core.webview.tachikoma.call;

import androidx.annotation.Nullable;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler.JsBridgeParams;
import com.kwad.sdk.components.ScriptCallable;
import com.kwad.sdk.core.log.LogManager;

import org.json.JSONObject;

public abstract class ScriptCallHandler implements ScriptCallable {

	public abstract void onInvoke(JsBridgeParams jsBridgeParams);

	@Override
	public final Object call(@Nullable Object... objArr) {
		try {
			String str = StringDecoder.decode(new byte[]{}, 234);
			if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String)) {
				str = (String) objArr[0];
			}
			JsBridgeParams jsBridgeParams = new JsBridgeParams();
			jsBridgeParams.parseJson(new JSONObject(str));
			onInvoke(jsBridgeParams);
		} catch (Throwable th) {
			LogManager.printStackTraceOnly(th);
			return null;
		}
		return null;
	}
}
