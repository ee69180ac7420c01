/*
 * Holds a KsJson model of a script action as two ints, a type and a value.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsActionHandler {

    @KsJson
    public static class JsActionParams extends ResponseModel {
        public int type;
        public int value;
    }
}
