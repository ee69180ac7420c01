/*
 * Wraps one KsJson-annotated ResponseModel, LoadTypeParams, whose only field is the int loadType.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class LoadTypeHandler {

    @KsJson
    public static class LoadTypeParams extends ResponseModel {
        public int loadType;
    }
}
