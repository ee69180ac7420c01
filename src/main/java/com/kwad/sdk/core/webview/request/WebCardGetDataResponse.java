package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * What a card page's data request gave back: the response body, handed to the page's script.
 */
public final class WebCardGetDataResponse implements JsonModel {
    public String data;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            data = json.optString("data");
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "data", data);
        return json;
    }
}
