/*
 * Reads and writes the single data string of ContentDataHandler.ContentDataParams. The two
 * interface methods cast the model and delegate to the static readFields and writeFields helpers,
 * and the keys come from StringDecoder.decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.ContentDataHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class ContentDataJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((ContentDataHandler.ContentDataParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((ContentDataHandler.ContentDataParams) model, jSONObject);
    }

    private static void readFields(ContentDataHandler.ContentDataParams contentDataParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key.
        contentDataParams.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, 187));
        // A JSON null comes back from optString as the text "null", so {key: null} would otherwise
        // leave data as "null". This check turns it, and a literal "null" string, into "".
        if (JSONObject.NULL.toString().equals(contentDataParams.data)) {
            contentDataParams.data = "";
        }
    }

    private static JSONObject writeFields(ContentDataHandler.ContentDataParams contentDataParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = contentDataParams.data;
        // Null and empty data are not written, which matches readFields turning an absent key into
        // "".
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 33), contentDataParams.data);
        }
        return jSONObject;
    }
}
