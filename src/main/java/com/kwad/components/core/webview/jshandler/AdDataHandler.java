package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdResultData;

import org.json.JSONObject;

/**
 * The ad data the SDK hands to a page's script.
 */
public final class AdDataHandler {
    private AdDataHandler() {
    }

    /** A script's view of an ad result: the result's own JSON. */
    public static final class AdDataResult implements JsonModel {
        private final AdResultData adResultData;

        public AdDataResult(AdResultData adResultData) {
            this.adResultData = adResultData;
        }

        @Override
        public void parseJson(JSONObject json) {
            adResultData.parseJson(json);
        }

        @Override
        public JSONObject toJson() {
            return adResultData.toJson();
        }
    }
}
