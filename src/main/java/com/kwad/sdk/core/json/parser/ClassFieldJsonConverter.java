/*
 * Converts a ReflectSpec.FieldSpec to and from a JSONObject. The two JsonParser methods cast the
 * model and hand it to a private static reader or writer. Reading fills four text fields, a list
 * of strings and a list of nested specs. Each nested spec is parsed through its own parseJson, so
 * a whole tree of specs is read in one call. Writing adds the non-empty text fields and both lists
 * to the given object, or to a new one when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import shield.text.codec.internal.support.TextDecoder;

public final class ClassFieldJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any model that is not a FieldSpec, so callers
        // must pair this converter with that type.
        parseClassFieldFields((ReflectSpec.FieldSpec) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildClassFieldJson((ReflectSpec.FieldSpec) jsonModel, jSONObject);
    }

    private static void parseClassFieldFields(ReflectSpec.FieldSpec fieldSpec, JSONObject jSONObject) {
        // With a null object, every field of the spec keeps its earlier value, including both
        // lists, which are not reset.
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key, but a JSON null comes back as the text "null",
        // so the check below turns that into "". The same pattern repeats for each text field.
        fieldSpec.typeName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 98));
        if (JSONObject.NULL.toString().equals(fieldSpec.typeName)) {
            fieldSpec.typeName = "";
        }
        fieldSpec.valueText = jSONObject.optString(StringDecoder.decode(new byte[]{}, 1));
        if (JSONObject.NULL.toString().equals(fieldSpec.valueText)) {
            fieldSpec.valueText = "";
        }
        fieldSpec.elementType = jSONObject.optString(StringDecoder.decode(new byte[]{}, 62));
        if (JSONObject.NULL.toString().equals(fieldSpec.elementType)) {
            fieldSpec.elementType = "";
        }
        // The list is replaced before the array is read, so earlier elements are dropped even when
        // the key is absent.
        fieldSpec.elementValues = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(TextDecoder.decode(new byte[]{}, 23));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Elements keep their array order, so ["a","b"] becomes a two-element list holding
                // a then b.
                fieldSpec.elementValues.add((String) optJSONArray.opt(i));
            }
        }
        fieldSpec.fieldName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(fieldSpec.fieldName)) {
            fieldSpec.fieldName = "";
        }
        fieldSpec.className = jSONObject.optString(TextDecoder.decode(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(fieldSpec.className)) {
            fieldSpec.className = "";
        }
        fieldSpec.children = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(TextDecoder.decode(new byte[]{}, 215));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ReflectSpec.FieldSpec fieldSpec2 = new ReflectSpec.FieldSpec();
                // An entry that is not an object makes optJSONObject return null, but the child is
                // still added, so the children list always has the same length as the array.
                fieldSpec2.parseJson(optJSONArray2.optJSONObject(i2));
                fieldSpec.children.add(fieldSpec2);
            }
        }
    }

    private static JSONObject buildClassFieldJson(ReflectSpec.FieldSpec fieldSpec, JSONObject jSONObject) {
        // A passed-in object is filled in place and returned as the same instance, so keys it
        // already held stay unless overwritten.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        String str = fieldSpec.typeName;
        // Null and empty strings are skipped here and for the other text fields, so a value read
        // from a missing key is left out on output.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 93), fieldSpec.typeName);
        }
        String str2 = fieldSpec.valueText;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 200), fieldSpec.valueText);
        }
        String str3 = fieldSpec.elementType;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 148), fieldSpec.elementType);
        }
        // Both lists are written without a null or empty check, so what appears for them is
        // decided by JsonUtils.putValue.
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 158), fieldSpec.elementValues);
        String str4 = fieldSpec.fieldName;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 128), fieldSpec.fieldName);
        }
        String str5 = fieldSpec.className;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 119), fieldSpec.className);
        }
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 129), fieldSpec.children);
        return jSONObject2;
    }
}
