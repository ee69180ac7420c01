/*
 * Converts AdMatrixInfo.MatrixTemplate, which holds a template URL, a version string, a numeric
 * version code and an MD5 string, to and from JSON. The read path handles the fields in a fixed
 * sequence and normalises each string so a JSON null becomes "". The write path mirrors it,
 * omitting empty strings and a zero version code so only set values are emitted.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class MatrixTemplateParser2 implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MatrixTemplate) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MatrixTemplate) model, json);
    }

    private static void readFields(AdMatrixInfo.MatrixTemplate instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.templateUrl = json.optString(StringDecoder.decode(new byte[]{}, 240));
        // Each string field gets this same check because optString reports a JSON null value as
        // the four-character text "null".
        if (JSONObject.NULL.toString().equals(instance.templateUrl)) {
            instance.templateUrl = "";
        }
        instance.templateVersion = json.optString(StringDecoder.decode(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(instance.templateVersion)) {
            instance.templateVersion = "";
        }
        // optLong returns 0L when the key is missing or its value cannot be converted to a number.
        instance.templateVersionCode = json.optLong(StringDecoder.decode(new byte[]{}, 177));
        instance.templateMd5 = json.optString(TextDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(instance.templateMd5)) {
            instance.templateMd5 = "";
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTemplate instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A string field is written only when it is non-null and non-empty. Null and "" both end
        // up as no key, and both read back as "".
        if (instance.templateUrl != null && !instance.templateUrl.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 47), instance.templateUrl);
        }
        if (instance.templateVersion != null && !instance.templateVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 140), instance.templateVersion);
        }
        // A version code of 0 is treated as unset and skipped.
        if (instance.templateVersionCode != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 152), instance.templateVersionCode);
        }
        if (instance.templateMd5 != null && !instance.templateMd5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), instance.templateMd5);
        }
        return json;
    }
}
