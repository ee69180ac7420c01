package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialDetailEvent extends ResponseModel {
    public String pageId;
    public long dwellTime;
    public long startTime;
    public long endTime;
    public String pageName;
}
