/*
 * Maps an ad's small-app jump details (jump URL, origin id and media small-app id) between an
 * AdInfo.SmallAppJumpInfo model and a JSONObject. All three fields are strings. parseJson reads
 * each one with optString, so a missing key gives an empty string, and then replaces the text
 * "null" produced by a JSON null with an empty string. toJson writes each field only when it is
 * non-null and non-empty, filling a passed-in object or a new one when none is given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class SmallAppJumpInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdInfo.SmallAppJumpInfo info = (AdInfo.SmallAppJumpInfo) model;
        if (json == null) {
            return;
        }

        info.smallAppJumpUrl = json.optString(StringDecoder.decode(new byte[]{}, 57));
        String jumpUrl = info.smallAppJumpUrl;
        String jumpUrlNullLiteral = JSONObject.NULL.toString();

        // Without this step a JSON null would reach callers as the four-letter text "null" rather
        // than as an empty field.
        if (jumpUrlNullLiteral.equals(jumpUrl)) {
            info.smallAppJumpUrl = "";
        }

        info.originId = json.optString(ByteStringDecoder.decode(new byte[]{}, 0));
        String originId = info.originId;
        String originIdNullLiteral = JSONObject.NULL.toString();

        if (originIdNullLiteral.equals(originId)) {
            info.originId = "";
        }

        info.mediaSmallAppId = json.optString(StringDecoder.decode(new byte[]{}, 95));
        String mediaSmallAppId = info.mediaSmallAppId;
        String mediaSmallAppIdNullLiteral = JSONObject.NULL.toString();

        if (mediaSmallAppIdNullLiteral.equals(mediaSmallAppId)) {
            info.mediaSmallAppId = "";
        }
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        AdInfo.SmallAppJumpInfo info = (AdInfo.SmallAppJumpInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        String jumpUrl = info.smallAppJumpUrl;

        // Skipping empty values matches the parse side, which already represents an absent key as
        // an empty string.
        if (!(jumpUrl == null || jumpUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 247), info.smallAppJumpUrl);
        }

        String originId = info.originId;

        if (!(originId == null || originId.equals(""))) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 48), info.originId);
        }

        String mediaSmallAppId = info.mediaSmallAppId;

        if (!(mediaSmallAppId == null || mediaSmallAppId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 174), info.mediaSmallAppId);
        }

        return json;
    }
}
