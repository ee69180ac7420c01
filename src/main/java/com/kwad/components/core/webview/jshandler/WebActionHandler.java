package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page script's click action: the script names the action (its type, with the call's JSON); the handler
 * opens the page's ad and reports the click with the page's log params. The bridge registers it under its
 * class name (the script's own name for it is hidden).
 */
public class WebActionHandler extends ClassKeyJsHandler {
    protected final JsBridgeContext jsBridgeContext;

    public WebActionHandler(JsBridgeContext jsBridgeContext) {
        this.jsBridgeContext = jsBridgeContext;
    }

    /** The action a script asked for: its type, and the call's JSON. */
    public static class ActionParams extends JsActionHandler.JsActionParams {
        private String extraJson;

        public int getActionType() {
            return type;
        }

        public String getExtraJson() {
            return extraJson;
        }
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        ActionParams params = new ActionParams();
        try {
            params.parseJson(new JSONObject(data));
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        params.extraJson = data;
        onActionClick(params);
        callback.onSuccess(null);
    }

    /** Opens the page's ad; the click is reported once it is carried out. */
    public void onActionClick(@NonNull ActionParams params) {
        final AdTemplate adTemplate = jsBridgeContext.getAdTemplate();
        final AdLogParamsBuilder logParams = new AdLogParamsBuilder();
        buildLogParams(logParams);
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(jsBridgeContext.webView.getContext())
                .setAdTemplate(adTemplate).setFromJs(true).setLogParams(logParams)
                .setClickListener(() -> reportClick(true, adTemplate, null, logParams)));
    }

    /** The page's own params of the click report. */
    public void buildLogParams(AdLogParamsBuilder adLogParamsBuilder) {
    }

    public void reportClick(boolean success, AdTemplate adTemplate, @Nullable JSONObject extra,
                            @Nullable AdLogParamsBuilder adLogParamsBuilder) {
        if (success) {
            AdLogReporter.reportAdClick(adTemplate, adLogParamsBuilder, extra);
        }
    }
}
