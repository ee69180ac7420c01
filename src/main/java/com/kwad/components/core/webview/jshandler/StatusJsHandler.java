/*
 * Holds two KsJson-annotated ResponseModels: JsHandlerStatusResult pairs an int status with an
 * error message string, and StatusInfo carries a status alone.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class StatusJsHandler {

    @KsJson
    public static class JsHandlerStatusResult extends ResponseModel {
        public int status;
        public String errorMsg;
    }

    @KsJson
    public static class StatusInfo extends ResponseModel {
        public int status;
    }
}
