/*
 * Serializes an AdInfo.UnDownloadConf, whose only mapped field is a nested
 * AdInfo.UnDownloadRegionConf. parseJson builds a new region config and lets it parse its own
 * sub-object. toJson stores the nested model through JsonUtils.putModel and returns the object.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public final class UnDownloadConfParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.UnDownloadConf unDownloadConf = (AdInfo.UnDownloadConf) jsonModel;
        if (json == null) {
            return;
        }
        // A new instance is created on every parse and replaces any earlier one; a null source
        // returns first and keeps the old one.
        unDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
        // optJSONObject returns null when the key is missing or holds something other than an
        // object, and that null is passed on to the nested parseJson.
        unDownloadConf.unDownloadRegionConf.parseJson(json.optJSONObject(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 213)));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.UnDownloadConf unDownloadConf = (AdInfo.UnDownloadConf) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 49), unDownloadConf.unDownloadRegionConf);
        return json;
    }
}
