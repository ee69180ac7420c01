/*
 * Wraps one KsJson-annotated ResponseModel, JsParamsInfo, whose only field is the string data.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsDataHandler {

    @KsJson
    public static class JsParamsInfo extends ResponseModel {
        public String data;
    }
}
