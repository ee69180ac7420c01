/*
 * Fills and serialises a ReflectSpec through a JSONObject: two strings, a boolean, a JSON text
 * string and two nested specs, one of them another ReflectSpec. Both public methods cast the
 * JsonModel and hand it to static helpers. Reading always replaces the nested specs with new
 * objects filled by their own parseJson. Writing skips empty strings and a false flag, but always
 * passes both nested specs to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StringInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fieldsFromJson((com.kwad.sdk.reflect.ReflectSpec) jsonModel, jSONObject);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return fieldsToJson((com.kwad.sdk.reflect.ReflectSpec) jsonModel, jSONObject);
    }

    private static void fieldsFromJson(com.kwad.sdk.reflect.ReflectSpec reflectSpec, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        reflectSpec.typeName = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(reflectSpec.typeName)) {
            reflectSpec.typeName = "";
        }
        reflectSpec.methodName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(reflectSpec.methodName)) {
            reflectSpec.methodName = "";
        }
        // optBoolean gives false when the key is absent, and also accepts the strings true and
        // false in any case.
        reflectSpec.forced = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 223));
        reflectSpec.jsonText = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 98));
        if (JSONObject.NULL.toString().equals(reflectSpec.jsonText)) {
            reflectSpec.jsonText = "";
        }
        // Fresh instances are created even when the key is absent. optJSONObject then yields null,
        // and that null is what each new spec's parseJson receives, so any earlier nested values
        // are dropped.
        reflectSpec.classSpec = new com.kwad.sdk.reflect.ReflectSpec.ClassSpec();
        reflectSpec.classSpec.parseJson(jSONObject.optJSONObject(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 148)));
        reflectSpec.parentSpec = new com.kwad.sdk.reflect.ReflectSpec();
        reflectSpec.parentSpec.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 140)));
    }

    private static JSONObject fieldsToJson(com.kwad.sdk.reflect.ReflectSpec reflectSpec, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (reflectSpec.typeName != null && !reflectSpec.typeName.equals("")) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 225), reflectSpec.typeName);
        }
        if (reflectSpec.methodName != null && !reflectSpec.methodName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 165), reflectSpec.methodName);
        }
        // Only true is written, so false and a missing key look the same in the output.
        if (reflectSpec.forced) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 81), reflectSpec.forced);
        }
        if (reflectSpec.jsonText != null && !reflectSpec.jsonText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 105), reflectSpec.jsonText);
        }
        // Unlike the fields above, the nested specs have no null or empty check here and are
        // passed to putModel as they are.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 6), reflectSpec.classSpec);
        JsonUtils.putModel(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 135), reflectSpec.parentSpec);
        return jSONObject;
    }
}
