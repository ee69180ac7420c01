/*
 * Holds a KsJson model with a single long creative id, zero until parsed.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class CreativeIdHandler {

    @KsJson
    public static class CreativeIdParams extends ResponseModel {
        public long creativeId;
    }
}
