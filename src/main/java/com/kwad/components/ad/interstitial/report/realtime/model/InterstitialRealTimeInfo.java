package com.kwad.components.ad.interstitial.report.realtime.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class InterstitialRealTimeInfo extends ResponseModel {
    public long renderType;
    public long monitorIndex;
    public String materialUrl;
}
