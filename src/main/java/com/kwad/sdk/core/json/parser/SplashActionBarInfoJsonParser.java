/*
 * Maps a splash action bar's title and its nested download texts between an
 * AdMatrixInfo.SplashActionBarInfo model and a JSONObject. The title follows the usual string
 * handling, with a JSON null read as an empty string. The nested object is handed to a new
 * DownloadTexts model's own parseJson. toJson writes the title only when it is non-empty and
 * always passes the nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class SplashActionBarInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdMatrixInfo.SplashActionBarInfo actionBarInfo = (AdMatrixInfo.SplashActionBarInfo) model;
        if (json == null) {
            return;
        }

        actionBarInfo.title = json.optString(ByteStringDecoder.decode(new byte[]{}, 159));
        String title = actionBarInfo.title;
        String titleNullLiteral = JSONObject.NULL.toString();

        if (titleNullLiteral.equals(title)) {
            actionBarInfo.title = "";
        }

        // A new DownloadTexts is created on each parse, so earlier nested values are discarded
        // even when the nested key is absent.
        actionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        AdMatrixInfo.DownloadTexts downloadTexts = actionBarInfo.downloadTexts;
        // optJSONObject gives null when the key is missing or holds a non-object, and that null is
        // passed unchanged to DownloadTexts.parseJson.
        JSONObject params = json.optJSONObject(StringDecoder.decode(new byte[]{}, 141));

        downloadTexts.parseJson(params);
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        AdMatrixInfo.SplashActionBarInfo actionBarInfo = (AdMatrixInfo.SplashActionBarInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        String title = actionBarInfo.title;

        if (!(title == null || title.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), actionBarInfo.title);
        }

        // Unlike the title, the nested model is passed on with no null check.
        JsonUtils.putModel(json, ByteStringDecoder.decode(new byte[]{}, 238), actionBarInfo.downloadTexts);
        return json;
    }
}
