package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class AdLogReporter {

    @KsJson
    public static class AdLogResultInfo extends ResponseModel {
        public int code;
        public String msg;
    }
}
