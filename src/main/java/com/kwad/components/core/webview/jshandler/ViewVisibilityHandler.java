/*
 * Wraps one KsJson-annotated ResponseModel, ViewVisibilityParams, whose only field is the int
 * visibility.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class ViewVisibilityHandler {

    @KsJson
    public static class ViewVisibilityParams extends ResponseModel {
        public int visibility;
    }
}
