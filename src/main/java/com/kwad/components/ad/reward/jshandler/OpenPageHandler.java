/*
 * Lets the web page choose between continuing the reward flow and opening the ad in a web view
 * activity. The constructor copies the presenter's ad template and keeps the context and
 * presenter. handleJsCall parses the JSON into OpenPageData, and openPage then picks the route.
 * onDestroy drops all three references.
 */
package com.kwad.components.ad.reward.jshandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardActions;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public final class OpenPageHandler implements JsHandler {
    private Context mContext;
    private AdTemplate mAdTemplate;
    private RewardPresenter rewardPresenter;

    @KsJson
    public static class OpenPageData extends ResponseModel {
        public boolean useRewardPresenter;
    }

    public OpenPageHandler(Context context, RewardPresenter rewardPresenter) {
        this.mContext = context;
        // The template is read from the presenter once, so a later change to the presenter's
        // template is not seen here.
        this.mAdTemplate = rewardPresenter.mAdTemplate;
        this.rewardPresenter = rewardPresenter;
    }

    private void openPage(OpenPageData openPageData) {
        // A false or missing useRewardPresenter flag falls through to launching the web view
        // activity with the stored context and template.
        if (openPageData.useRewardPresenter) {
            RewardActions.continueRewardFlow(this.rewardPresenter);
        } else {
            AdWebViewActivityProxy.launch(this.mContext, this.mAdTemplate);
        }
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        try {
            JSONObject json = new JSONObject(data);
            OpenPageData openPageData = new OpenPageData();
            openPageData.parseJson(json);
            openPage(openPageData);
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 225);
    }

    @Override
    public final void onDestroy() {
        this.rewardPresenter = null;
        this.mContext = null;
        this.mAdTemplate = null;
    }
}
