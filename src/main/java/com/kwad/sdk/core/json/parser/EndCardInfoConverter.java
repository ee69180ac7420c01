/*
 * Converts an end card's two integer settings between JSON and its model. The JsonParser methods
 * cast the model and delegate to private helpers. Reading defaults each missing value to 0, and
 * writing omits each value equal to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.cipher.StringCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdMatrixInfo.EndCardInfo} as JSON; fields with default values are not written.
 */
public final class EndCardInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel endCardInfo, JSONObject json) {
        parseFields((AdMatrixInfo.EndCardInfo) endCardInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel endCardInfo, JSONObject json) {
        return writeFields((AdMatrixInfo.EndCardInfo) endCardInfo, json);
    }

    private static void parseFields(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null JSON has already returned and kept the old values, so here both ints are
        // replaced. optInt gives 0 for a missing or non-numeric value.
        endCardInfo.cardShowPlayCount = json.optInt(StringCipher.decode(new byte[]{}, 155));
        endCardInfo.cardType = json.optInt(StringDecoder.decode(new byte[]{}, 63));
    }

    private static JSONObject writeFields(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // 0 counts as unset, so cardShowPlayCount 0 with cardType 2 writes only the type key. A
        // negative value is still written.
        if (endCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 131), endCardInfo.cardShowPlayCount);
        }
        if (endCardInfo.cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 93), endCardInfo.cardType);
        }
        return json;
    }
}
