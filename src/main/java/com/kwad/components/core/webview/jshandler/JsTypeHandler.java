/*
 * Wraps one KsJson-annotated ResponseModel, JsHandlerInfo, whose only field is the int jsType.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsTypeHandler {

    @KsJson
    public static class JsHandlerInfo extends ResponseModel {
        public int jsType;
    }
}
