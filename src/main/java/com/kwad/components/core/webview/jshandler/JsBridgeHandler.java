package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class JsBridgeHandler {

    @KsJson
    public static class JsHandlerResult extends ResponseModel {
        public int errorCode;
        public int subCode;
        public long duration;
        public boolean ready;
    }
}
