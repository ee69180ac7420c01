/*
 * Converts LiveStatusHandler.LiveStatusParams' two int fields, showLiveStatus and showLiveStyle,
 * to and from JSON. The interface methods cast the model and delegate to the static readFields and
 * writeFields helpers, and the keys come from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LiveStatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class LiveStatusJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((LiveStatusHandler.LiveStatusParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((LiveStatusHandler.LiveStatusParams) model, jSONObject);
    }

    /**
     * With null JSON the model keeps its current values; otherwise each missing key sets its field
     * to 0.
     */
    private static void readFields(LiveStatusHandler.LiveStatusParams liveStatusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        liveStatusParams.showLiveStatus = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 223));
        liveStatusParams.showLiveStyle = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 180));
    }

    /**
     * Creates the target when null and returns it, so the result is never null.
     */
    private static JSONObject writeFields(LiveStatusHandler.LiveStatusParams liveStatusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset and omitted, so status 0 with style 2 writes only the style
        // key, and reading that object back gives status 0 again.
        if (liveStatusParams.showLiveStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 244), liveStatusParams.showLiveStatus);
        }
        if (liveStatusParams.showLiveStyle != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 58), liveStatusParams.showLiveStyle);
        }
        return jSONObject;
    }
}
