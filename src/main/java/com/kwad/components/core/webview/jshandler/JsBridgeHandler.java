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

    /** The parameters of a call from a TK script (the model also read as {@link a_2.a}). */
    public static class JsBridgeParams extends a_2.a {
    }
}
