/*
 * Converts an AdMatrixInfo.Styles to and from a JSON object holding one array of MatrixTemplate
 * entries. Parsing rebuilds templateList, and each new MatrixTemplate parses its own element.
 * Building passes the list to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StylesJsonParser implements JsonParser {

    /**
     * Passing anything other than a Styles model throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStyles((AdMatrixInfo.Styles) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStylesJson((AdMatrixInfo.Styles) jsonModel, jSONObject);
    }

    private static void parseStyles(AdMatrixInfo.Styles styles, JSONObject jSONObject) {
        // A null object returns before templateList is reset, so the earlier list remains.
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before the array is read, so a missing array leaves it empty, not
        // stale.
        styles.templateList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 236));
        if (optJSONArray == null) {
            return;
        }
        // Each index adds one MatrixTemplate, even when the element is not an object and parseJson
        // receives null. An array of three elements always gives three templates.
        for (int i = 0; i < optJSONArray.length(); i++) {
            AdMatrixInfo.MatrixTemplate matrixTemplate = new AdMatrixInfo.MatrixTemplate();
            matrixTemplate.parseJson(optJSONArray.optJSONObject(i));
            ((List) styles.templateList).add(matrixTemplate);
        }
    }

    private static JSONObject buildStylesJson(AdMatrixInfo.Styles styles, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // templateList is written with no empty check.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 76), styles.templateList);
        return jSONObject;
    }
}
