/*
 * Builds a real-time interstitial report on top of the shared commercial report data.
 */
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;

@KsJson
public class InterstitialRealTimeInfo extends CommercialReportData {
    public long renderType;
    public long monitorIndex;
    public String materialUrl;

    /**
     * Each setter returns this so calls chain; monitorIndex has no setter and is assigned
     * directly.
     */
    public InterstitialRealTimeInfo setRenderType(long renderType) {
        this.renderType = renderType;
        return this;
    }

    public InterstitialRealTimeInfo setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
        return this;
    }
}
