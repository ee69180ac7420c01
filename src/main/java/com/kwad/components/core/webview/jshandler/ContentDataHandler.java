/*
 * Holds a KsJson model carrying one string of content data, null until parsed.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class ContentDataHandler {

    @KsJson
    public static class ContentDataParams extends ResponseModel {
        public String data;
    }
}
