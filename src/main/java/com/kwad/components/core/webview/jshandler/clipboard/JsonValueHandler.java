/*
 * Pulls the value string out of the JSON that a JavaScript call sends, for the parent class's
 * string-value handling, under the key the decoder returns.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.jshandler.StringValueHandler;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.strings.runtime.decoder.StringDecoder;

import org.json.JSONObject;

public final class JsonValueHandler extends StringValueHandler {
    @NonNull
    @Override
    public final String getKey() {
        return  StringDecoder.decode(new byte[]{}, 62);
    }

    @Override
    public final String parseValue(String jsonData) {
        String value = null;
        try {
            ValueParams valueParams = new ValueParams();
            JSONObject params = new JSONObject(jsonData);
            valueParams.parseJson(params);
            value = valueParams.value;
        } catch (Throwable ignore) {
        }
        return value;
    }


    @KsJson
    public static class ValueParams extends ResponseModel {
        public String value;
    }
}
