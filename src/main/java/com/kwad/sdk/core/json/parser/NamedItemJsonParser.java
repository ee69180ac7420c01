/*
 * Converts a NamedItem between a JSON object and its name and value strings. The interface methods
 * cast the model and delegate to static helpers. Reading fills both fields from the object, and
 * writing adds only the fields that hold text. Each NamedItem inside a NamedItemList can be filled
 * from one array element.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.NamedItem;

import org.json.JSONObject;

public final class NamedItemJsonParser implements JsonParser {

    /**
     * A model of any other type fails the cast with ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseNamedItem((NamedItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildNamedItemJson((NamedItem) jsonModel, jSONObject);
    }

    private static void parseNamedItem(NamedItem namedItem, JSONObject jSONObject) {
        // A null object is ignored and the model keeps its previous name and value.
        if (jSONObject == null) {
            return;
        }
        namedItem.name = jSONObject.optString(StringDecoder.decode(new byte[]{}, 196));
        // A JSON null comes back from optString as "null" and is reset to "". A missing key
        // already yields "".
        if (JSONObject.NULL.toString().equals(namedItem.name)) {
            namedItem.name = "";
        }
        namedItem.value = jSONObject.optString(StringDecoder.decode(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(namedItem.value)) {
            namedItem.value = "";
        }
    }

    private static JSONObject buildNamedItemJson(NamedItem namedItem, JSONObject jSONObject) {
        // Writing into a supplied object adds to whatever it already holds, and a new object is
        // made only when none is given.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = namedItem.name;
        // An empty or null name is not written, so toJson on a model with no name adds nothing for
        // that field.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 123), namedItem.name);
        }
        String str2 = namedItem.value;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 127), namedItem.value);
        }
        return jSONObject;
    }
}
