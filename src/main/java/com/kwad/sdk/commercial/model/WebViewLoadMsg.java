package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebViewLoadMsg extends ResponseModel {
    public String url;
    public int state;
    public String interval;
    public String failReason;
    public String costTime;
}
