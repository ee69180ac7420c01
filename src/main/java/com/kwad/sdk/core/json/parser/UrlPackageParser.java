/*
 * Maps the page number and identity string of a URLPackage to and from JSON. parseJson fills both
 * fields, turning missing values into 0 and "". toJson writes each field only when it is non-zero
 * or non-empty, into the given object or a new one, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.scene.URLPackage;

import org.json.JSONObject;

public final class UrlPackageParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        URLPackage urlPackage = (URLPackage) jsonModel;
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric page.
        urlPackage.page = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 214));
        urlPackage.identity = json.optString(StringDecoder.decode(new byte[]{}, 239));
        // A JSON null reaches this point as the text "null" and is stored as "".
        if (JSONObject.NULL.toString().equals(urlPackage.identity)) {
            urlPackage.identity = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        URLPackage urlPackage = (URLPackage) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int page = urlPackage.page;
        // A page of 0 is not written, so parsing the output yields 0 again through optInt's
        // fallback.
        if (page != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 204), page);
        }
        String identity = urlPackage.identity;
        // Null and empty identities are both skipped, and either one parses back as "".
        if (identity != null && !identity.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 247), urlPackage.identity);
        }
        return json;
    }
}
