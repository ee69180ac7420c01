package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a card script with the ad's media: its cover image, video and the video's length (s). Known to the
 * bridge by its class name.
 */
public class JsPhotoHandler extends ClassKeyJsHandler {
    private final JsBridgeContext jsBridgeContext;

    public JsPhotoHandler(JsBridgeContext jsBridgeContext) {
        this.jsBridgeContext = jsBridgeContext;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        AdTemplate adTemplate = jsBridgeContext.getAdTemplate();
        if (adTemplate == null) {
            callback.onError(-1, "no ad");
            return;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        JSONObject result = new JSONObject();
        try {
            result.put("coverUrl", AdInfoHelper.getCoverUrl(adInfo));
            result.put("videoUrl", AdInfoHelper.getVideoUrl(adInfo));
            result.put("duration", AdInfoHelper.getVideoDuration(adInfo));
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }
}
