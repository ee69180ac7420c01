/*
 * Wraps one KsJson-annotated ResponseModel, WebIntInfo, whose only field is the int value.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class WebIntHandler {

    @KsJson
    public static class WebIntInfo extends ResponseModel {
        public int value;
    }
}
