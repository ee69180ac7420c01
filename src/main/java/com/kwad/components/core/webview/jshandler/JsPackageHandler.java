/*
 * Wraps one KsJson-annotated ResponseModel, JsPackageParams, whose only field is the string
 * packageName.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsPackageHandler {

    @KsJson
    public static class JsPackageParams extends ResponseModel {
        public String packageName;
    }
}
