package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialEvent extends ResponseModel {
    public String eventId;
    public long startTime;
    public long endTime;
    public long duration;
    public String extraData;
}
