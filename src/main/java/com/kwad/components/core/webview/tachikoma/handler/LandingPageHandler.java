/*
 * Opens an ad landing page when script asks for one. The JSON argument may carry a nested ad
 * template, and when that yields ad info, that template is opened; otherwise the template given at
 * construction is used. Opening marks the template for a forced landing-page jump and starts an
 * AdTaskManager task built from the web view's context.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.core.log.LogManager;
import com.strings.crypto.codec.StringCipher;

import org.json.JSONObject;

public final class LandingPageHandler implements JsHandler {
	@NonNull
	@Override

	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, 222);
	}

	@Override
	public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
		try {
			JSONObject jSONObject = new JSONObject(str);
			AdTemplate adTemplate = new AdTemplate();
			// The nested value is read as a string and parsed a second time as JSON before filling
			// the new template.
			if (jSONObject.has(StringCipher.decode(new byte[]{}, 105))) {
				JSONObject jSONObject2 = new JSONObject(jSONObject.getString(StringDecoder.decode(new byte[]{}, 228)));
				adTemplate.parseJson(jSONObject2);
			}
			// An empty adInfoList on the parsed template selects the template given at
			// construction instead.
			if (adTemplate.adInfoList.size() != 0) {
				openLandingPage(adTemplate);
			} else {
				openLandingPage(mAdTemplate);
			}
			// Success is reported only after the task starts. Any exception along the way is
			// logged, and no callback is sent.
			jsCallback.onSuccess(null);
		} catch (Exception e) {
			LogManager.printStackTrace(e);
		}
	}

	@Override
	public final void onDestroy() {
	}

	private void openLandingPage(AdTemplate adTemplate) {
		// The flag is set on whichever template is opened, including the one held from
		// construction, so it stays set on that object for later uses.
		adTemplate.mIsForceJumpLandingPage = true;
		AdTaskManager.start(new AdTaskManager.AdInfoHolder(this.host.webView.getContext()).setAdTemplate(adTemplate).setActionType(1).setNeedReport(true).setFromJs(true).setShowConfirm(false));
	}

	public final JsBridgeContext host;
	private AdTemplate mAdTemplate;

	public LandingPageHandler(@NonNull JsBridgeContext jsBridgeContext, @NonNull AdTemplate adTemplate) {
		this.host = jsBridgeContext;
		this.mAdTemplate = adTemplate;
	}
}
