/*
 * Holds a KsJson model whose only field is a data string, null until parsed.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class DataHandler {

    @KsJson
    public static class DataParams extends ResponseModel {
        public String data;
    }
}
