/*
 * Maps an AutoCloseController.CloseEvent to and from a JSONObject: parseJson reads two integer
 * fields into the event, and toJson writes them back into the given object, or a new one when
 * null, and returns it. The keys come from StringDecoder.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.components.ad.h.a.jsbridge.AutoCloseController;

import org.json.JSONObject;

public final class AdDisplayConfigParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast runs before the null check, so a model of any other type throws
        // ClassCastException even when json is null.
        AutoCloseController.CloseEvent closeEvent = (AutoCloseController.CloseEvent) jsonModel;
        // A null source leaves the event unchanged, so it keeps whatever type and code it already
        // held.
        if (json == null) {
            return;
        }
        closeEvent.type = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 185));
        closeEvent.code = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 56));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AutoCloseController.CloseEvent closeEvent = (AutoCloseController.CloseEvent) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int type = closeEvent.type;
        // A zero type is not written; it still reads back as zero, because optInt falls back to 0
        // for a missing key.
        if (type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 186), type);
        }
        int code = closeEvent.code;
        if (code != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 215), code);
        }
        return json;
    }
}
