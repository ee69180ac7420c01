/*
 * Holds a KsJson model pairing a creative id with its ad style, both zero until parsed.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class CreativeInfoHandler {

    @KsJson
    public static class CreativeInfo extends ResponseModel {
        public long creativeId;
        public int adStyle;
    }
}
