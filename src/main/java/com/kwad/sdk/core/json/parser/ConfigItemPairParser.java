/*
 * Copies the two string fields of a ConfigItemPair, key and value, to and from a JSONObject.
 * parseJson and toJson only cast the model and hand it to a private static helper, so passing any
 * other JsonModel type fails with a ClassCastException. Reading turns a missing key or a JSON null
 * into an empty string. Writing skips null and empty fields, so an empty field comes back out as
 * an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config.item.StringPairConfigItem.ConfigItemPair;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class ConfigItemPairParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ConfigItemPair) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ConfigItemPair) jsonModel, jSONObject);
    }

    private static void readFields(ConfigItemPair configItemPair, JSONObject jSONObject) {
        // A null source returns at once and leaves both fields as they were, rather than clearing
        // them.
        if (jSONObject == null) return;

        // a JSON null comes back from optString as the text "null"; store it as empty
        configItemPair.key = jSONObject.optString(StringDecoder.decode(new byte[]{}, 55));
        if (JSONObject.NULL.toString().equals(configItemPair.key)) {
            configItemPair.key = "";
        }

        configItemPair.value = jSONObject.optString(TextDecoder.decode(new byte[]{}, 132));
        if (JSONObject.NULL.toString().equals(configItemPair.value)) {
            configItemPair.value = "";
        }
    }

    private static JSONObject writeFields(ConfigItemPair configItemPair, JSONObject jSONObject) {
        // With no target a new object is made; otherwise the fields are added to the caller's
        // object, keys already in it are kept, and that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        // empty values are left out
        String str = configItemPair.key;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 76), configItemPair.key);
        }

        str = configItemPair.value;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 160), configItemPair.value);
        }

        return jSONObject;
    }
}
