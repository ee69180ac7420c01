/*
 * Copies a fraud verdict sent by the web page onto the reward presenter. The presenter is held
 * through a weak reference so this handler does not keep it reachable. Each call parses the JSON
 * into FraudVerifyData and then writes the presenter's status and code fields.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class FraudVerifyHandler implements JsHandler {
    private WeakReference<RewardPresenter> pageRef;

    @KsJson
    public static class FraudVerifyData extends ResponseModel {
        public RewardFraudVerifyRespInfo.FraudDataInfo fraudInfo;
    }

    public FraudVerifyHandler(WeakReference<RewardPresenter> weakReference) {
        this.pageRef = weakReference;
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        WeakReference<RewardPresenter> weakReference = this.pageRef;
        // The reference is read once per call; a cleared or absent reference gives null.
        RewardPresenter rewardPresenter = weakReference != null ? weakReference.get() : null;
        try {
            JSONObject json = new JSONObject(data);
            FraudVerifyData fraudVerifyData = new FraudVerifyData();
            fraudVerifyData.parseJson(json);
            // A fraud verdict sets fraudStatus to 3 and a clean one sets it to 2, so fraud false
            // with any code leaves fraudStatus at 2 and copies the code alongside it.
            rewardPresenter.fraudStatus = fraudVerifyData.fraudInfo.fraud ? 3 : 2;
            rewardPresenter.fraudCode = fraudVerifyData.fraudInfo.code;
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 122);
    }

    @Override
    public final void onDestroy() {
    }
}
