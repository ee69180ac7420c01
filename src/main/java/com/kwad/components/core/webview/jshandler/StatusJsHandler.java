package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class StatusJsHandler {

    @KsJson
    public static class JsHandlerStatusResult extends ResponseModel {
        public int status;
        public String errorMsg;

        public boolean isSuccess() {
            return status == 1;
        }
    }

    /** Told when a page's script reports its status (1 loaded, else failed). */
    public interface StatusListener {
        void onStatusChanged(JsHandlerStatusResult result);
    }

    @KsJson
    public static class StatusInfo extends ResponseModel {
        public int status;
    }
}
