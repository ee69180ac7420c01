/*
 * Reads and writes a ReflectSpec.ClassSpec, which holds a name string, a static flag and a list of
 * ReflectSpec.FieldSpec entries. Parsing builds a fresh params list and lets each FieldSpec parse
 * its own array element, so nested parsing is handed to that type's parseJson. Serialization
 * passes the whole list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedSectionJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseNamedSection((ReflectSpec.ClassSpec) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toNamedSectionJson((ReflectSpec.ClassSpec) model, json);
    }

    /**
     * optBoolean yields false when the key is absent. This matches the writer, which emits
     * isStatic only when it is true.
     */
    private static void parseNamedSection(ReflectSpec.ClassSpec spec, JSONObject json) {
        if (json != null) {
            spec.name = json.optString(KeyStringDecoder.decode(new byte[]{}, 24));
            if (JSONObject.NULL.toString().equals(spec.name)) {
                spec.name = "";
            }
            spec.isStatic = json.optBoolean(KeyStringDecoder.decode(new byte[]{}, 96));
            // params is replaced with an empty list before the array is read. A missing array
            // therefore still leaves a non-null empty list, with no entries left over from before.
            spec.params = new ArrayList<>();
            JSONArray array = json.optJSONArray(KeyStringDecoder.decode(new byte[]{}, 168));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each element is fetched with optJSONObject, which returns null for an entry
                    // that is not an object. The FieldSpec is added whatever its parseJson did, so
                    // the list gets one entry per array element.
                    ResponseModel item = new ReflectSpec.FieldSpec();
                    item.parseJson(array.optJSONObject(i));
                    ((List) spec.params).add((Object) item);
                }
            }
        }
    }

    private static JSONObject toNamedSectionJson(ReflectSpec.ClassSpec spec, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(spec.name == null || spec.name.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), spec.name);
        }
        if (spec.isStatic) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 232), spec.isStatic);
        }
        // Unlike name and isStatic, params goes to putValue without any null or emptiness check in
        // this method.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), spec.params);
        return json;
    }
}
