package com.kwad.sdk.commercial.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialReportParams extends ResponseModel {
    public int status;
    public int code;
    public String url;
    public String msg;
    public String extra;
}
