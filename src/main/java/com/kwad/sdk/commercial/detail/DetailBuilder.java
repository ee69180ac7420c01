package com.kwad.sdk.commercial.detail;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class DetailBuilder extends ResponseModel {
    public String methodName;
    public boolean primaryFlag;
    public int adNum;
    public boolean secondaryFlag;
    public String extraInfo;
    public String adSource;
}
