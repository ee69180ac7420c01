/*
 * Holds two KsJson-annotated ResponseModels: MultiFieldParams carries three ints and a detail
 * string, and TextParams carries a single string, text.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class TextHandler {

    @KsJson
    public static class MultiFieldParams extends ResponseModel {
        public int primaryValue;
        public int secondaryValue;
        public int tertiaryValue;
        public String detailText;
    }

    @KsJson
    public static class TextParams extends ResponseModel {
        public String text;
    }
}
