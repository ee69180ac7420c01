/*
 * Reads and writes the long creativeId of CreativeIdHandler.CreativeIdParams. The parser methods
 * cast the model and hand it to static helpers that use keys from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeIdHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class CreativeIdJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((CreativeIdHandler.CreativeIdParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((CreativeIdHandler.CreativeIdParams) model, jSONObject);
    }

    private static void readFields(CreativeIdHandler.CreativeIdParams creativeIdParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing or not numeric, optLong falls back to a default built by passing
        // a decoded string to the Long constructor. That constructor throws NumberFormatException
        // if the text is not a valid long.
        creativeIdParams.creativeId = jSONObject.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 97), new Long(StringDecoder.decode(new byte[]{19, 34}, 95)).longValue());
    }

    private static JSONObject writeFields(CreativeIdHandler.CreativeIdParams creativeIdParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike most writers in this package, creativeId is stored with no zero check, so a value
        // of 0 is written as well.
        JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 181), creativeIdParams.creativeId);
        return jSONObject;
    }
}
