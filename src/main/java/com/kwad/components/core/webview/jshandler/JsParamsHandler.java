/*
 * Wraps one KsJson-annotated ResponseModel with an enable flag, a url string, an int type and a
 * TemplateExtra.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.handler.model.TemplateExtra;

public class JsParamsHandler {

    @KsJson
    public static class JsHandlerParams extends ResponseModel {
        public boolean enable;
        public String url;
        public int type;
        /**
         * Starts as a new TemplateExtra, so a freshly built object has a non-null value here.
         */
        public TemplateExtra templateExtra = new TemplateExtra();
    }
}
