/*
 * Converts a matrix list description, a count, three string lists and a nested ReflectSpec,
 * between a JSONObject and the MatrixListInfo model. Parsing always replaces the three lists and
 * the ReflectSpec with new instances, even when the source has no such key, so old contents never
 * carry over. Building writes the count only when it is nonzero and always passes the lists and
 * the nested spec to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.components.matrix.MatrixListInfo;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import com.text.codec.util.StringDecoder;

import app.text.crypto.codec.util.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatrixListInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // This cast throws ClassCastException for a model that is not a MatrixListInfo.
        parseMatrixListInfo((MatrixListInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildMatrixListJson((MatrixListInfo) jsonModel, jSONObject);
    }


    /**
     * A null source returns before any list is reset, so the model keeps its previous lists.
     */
    private static void parseMatrixListInfo(MatrixListInfo matrixListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        matrixListInfo.itemCount = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 123));
        matrixListInfo.itemIds = new ArrayList<String>();
        // A missing key, or a value that is not an array, gives null here and leaves itemIds empty
        // instead of null.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 53));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element must be a string; a number, object or JSON null entry makes the
                // cast throw ClassCastException and stops parsing partway through.
                matrixListInfo.itemIds.add((String) optJSONArray.opt(i));
            }
        }
        matrixListInfo.reflectSpec = new ReflectSpec();
        // The nested object may be absent, in which case ReflectSpec.parseJson receives null, and
        // how it treats that is up to ReflectSpec.
        matrixListInfo.reflectSpec.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 48)));
        matrixListInfo.tagList = new ArrayList<String>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 147));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                matrixListInfo.tagList.add((String) optJSONArray2.opt(i2));
            }
        }
        matrixListInfo.extraList = new ArrayList<String>();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 218));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                matrixListInfo.extraList.add((String) optJSONArray3.opt(i3));
            }
        }
    }

    /**
     * A caller-supplied object is filled in place and returned; null gets a fresh one.
     */
    private static JSONObject buildMatrixListJson(MatrixListInfo matrixListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (matrixListInfo.itemCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 9), matrixListInfo.itemCount);
        }
        // The lists are written unconditionally, so an empty list from parsing is still passed to
        // JsonUtils rather than skipped the way zero scalars are.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 23), matrixListInfo.itemIds);
        JsonUtils.putModel(jSONObject, TextDecoder.decode(new byte[]{}, 237), matrixListInfo.reflectSpec);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 102), matrixListInfo.tagList);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 14), matrixListInfo.extraList);
        return jSONObject;
    }
}
