/*
 * Wraps one KsJson-annotated ResponseModel, JsStatusInfo, that pairs an int id with an int status.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsStatusHandler {

    @KsJson
    public static class JsStatusInfo extends ResponseModel {
        public int id;
        public int status;
    }
}
