/*
 * Converts a draw-ad material record (status, material type, material URL and elapsed time)
 * between JSON and its model. The JsonParser methods cast the model and hand off to private static
 * helpers. Reading uses opt defaults, so missing keys become 0 or empty text. Writing leaves out
 * any field still at 0, null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.draw.data.DrawMaterialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.cipher.StringCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link DrawMaterialInfo} as JSON; fields with default values are not written.
 */
public final class DrawMaterialInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel drawMaterialInfo, JSONObject json) {
        parseFields((DrawMaterialInfo) drawMaterialInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel drawMaterialInfo, JSONObject json) {
        return writeFields((DrawMaterialInfo) drawMaterialInfo, json);
    }

    private static void parseFields(DrawMaterialInfo drawMaterialInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null JSON has already returned, so here every field is overwritten and falls back to 0
        // when its key is absent.
        drawMaterialInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 242));
        drawMaterialInfo.materialType = json.optInt(StringCipher.decode(new byte[]{}, 123));
        // optString yields "null" for JSON null values; those are stored as empty strings
        drawMaterialInfo.materialUrl = json.optString(StringCipher.decode(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(drawMaterialInfo.materialUrl)) {
            drawMaterialInfo.materialUrl = "";
        }
        // elapsedTime is read with optLong, which keeps values beyond the int range.
        drawMaterialInfo.elapsedTime = json.optLong(StringCipher.decode(new byte[]{}, 9));
    }

    /**
     * Writes into the passed object, or into a new one when it is null, and returns it. For
     * example, status 0, materialType 3, an empty URL and elapsedTime 120 produce an object
     * holding only the type and the time.
     */
    private static JSONObject writeFields(DrawMaterialInfo drawMaterialInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (drawMaterialInfo.status != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 177), drawMaterialInfo.status);
        }
        if (drawMaterialInfo.materialType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 154), drawMaterialInfo.materialType);
        }
        String materialUrl = drawMaterialInfo.materialUrl;
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 139), drawMaterialInfo.materialUrl);
        }
        if (drawMaterialInfo.elapsedTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 129), drawMaterialInfo.elapsedTime);
        }
        return json;
    }
}
