/*
 * Wraps one KsJson-annotated ResponseModel, JsHandlerParams, whose only field is the string data.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsHandlerHost {

    @KsJson
    public static class JsHandlerParams extends ResponseModel {
        public String data;
    }
}
