/*
 * Maps the download record held in an ActionBuilder to and from a JSONObject: three int fields,
 * five string fields and three long fields. parseJson and toJson cast the JsonModel to
 * ActionBuilder and delegate to the static helpers, so only that type may be passed. Reading fills
 * every field and falls back to 0 or an empty string when a key is missing or unusable. Writing
 * emits only non-zero numbers and non-empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fieldsFromJson((com.kwad.sdk.commercial.action.ActionBuilder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return fieldsToJson((com.kwad.sdk.commercial.action.ActionBuilder) jsonModel, jSONObject);
    }

    /**
     * A null source leaves the builder untouched. Otherwise every field is overwritten, so a value
     * absent from the JSON resets that field to its default rather than keeping the old value.
     */
    private static void fieldsFromJson(com.kwad.sdk.commercial.action.ActionBuilder actionBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or the value cannot be read as a number, such as
        // the text abc. A numeric string such as 3 is converted to 3.
        actionBuilder.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 104));
        actionBuilder.url = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 141));
        // optString turns a JSON null into the text null; this check and the matching ones below
        // turn that into an empty string.
        if (JSONObject.NULL.toString().equals(actionBuilder.url)) {
            actionBuilder.url = "";
        }
        actionBuilder.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 9));
        if (JSONObject.NULL.toString().equals(actionBuilder.title)) {
            actionBuilder.title = "";
        }
        actionBuilder.downloadId = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(actionBuilder.downloadId)) {
            actionBuilder.downloadId = "";
        }
        actionBuilder.desc = jSONObject.optString(StringDecoder.decode(new byte[]{}, 171));
        if (JSONObject.NULL.toString().equals(actionBuilder.desc)) {
            actionBuilder.desc = "";
        }
        actionBuilder.tag = jSONObject.optString(StringDecoder.decode(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(actionBuilder.tag)) {
            actionBuilder.tag = "";
        }
        // optLong falls back to 0 in the same way, and a double such as 12.9 is truncated to 12.
        actionBuilder.createTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 58));
        actionBuilder.downloadTime = jSONObject.optLong(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 164));
        actionBuilder.finishTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 194));
        actionBuilder.errorCode = jSONObject.optInt(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 37));
        actionBuilder.errorType = jSONObject.optInt(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 116));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. Keys
     * already in a supplied object are kept, and a skipped field never removes an existing key.
     */
    private static JSONObject fieldsToJson(com.kwad.sdk.commercial.action.ActionBuilder actionBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset, so a real value of 0 in this or any numeric field below leaves no
        // key in the output.
        if (actionBuilder.status != 0) {
            // Each key comes from its own StringDecoder.decode call. The calls here and in
            // fieldsFromJson use different arguments, so editing one does not change the other.
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 174), actionBuilder.status);
        }
        if (actionBuilder.url != null && !actionBuilder.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 119), actionBuilder.url);
        }
        if (actionBuilder.title != null && !actionBuilder.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 212), actionBuilder.title);
        }
        if (actionBuilder.downloadId != null && !actionBuilder.downloadId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 70), actionBuilder.downloadId);
        }
        if (actionBuilder.desc != null && !actionBuilder.desc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 136), actionBuilder.desc);
        }
        if (actionBuilder.tag != null && !actionBuilder.tag.equals("")) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 60), actionBuilder.tag);
        }
        if (actionBuilder.createTime != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 142), actionBuilder.createTime);
        }
        if (actionBuilder.downloadTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 253), actionBuilder.downloadTime);
        }
        if (actionBuilder.finishTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 174), actionBuilder.finishTime);
        }
        if (actionBuilder.errorCode != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 246), actionBuilder.errorCode);
        }
        if (actionBuilder.errorType != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 239), actionBuilder.errorType);
        }
        return jSONObject;
    }
}
