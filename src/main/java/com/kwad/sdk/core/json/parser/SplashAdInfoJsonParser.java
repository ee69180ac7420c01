/*
 * Maps a splash ad's daily show count and its nested style-control settings between a
 * StatusInfo.SplashAdInfo model and a JSONObject. parseJson reads the count with optInt and passes
 * the nested object to a newly created SplashStyleControl. toJson writes the count only when it is
 * non-zero and always hands the nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class SplashAdInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        StatusInfo.SplashAdInfo splashAdInfo = (StatusInfo.SplashAdInfo) model;
        if (json == null) {
            return;
        }

        splashAdInfo.dailyShowCount = json.optInt(StringDecoder.decode(new byte[]{}, 2));
        // The style control is replaced on every parse, so a previous instance never survives. The
        // nested lookup may give null, and that null still goes to its parseJson.
        splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
        StatusInfo.SplashStyleControl styleControl = splashAdInfo.splashStyleControl;
        JSONObject params = json.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 255));

        styleControl.parseJson(params);
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        StatusInfo.SplashAdInfo splashAdInfo = (StatusInfo.SplashAdInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        // A count of 0, the default for a missing key, is left out.
        if (splashAdInfo.dailyShowCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 251), splashAdInfo.dailyShowCount);
        }

        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 100), splashAdInfo.splashStyleControl);
        return json;
    }
}
