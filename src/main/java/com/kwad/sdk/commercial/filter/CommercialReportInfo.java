package com.kwad.sdk.commercial.filter;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialReportInfo extends ResponseModel {
    public int status;
    public int resultCode;
    public String requestId;
    public String requestSource;
    public int requestType;
}
