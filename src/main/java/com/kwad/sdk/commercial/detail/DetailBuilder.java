/*
 * A @KsJson report record holding a method name, two flags, an ad count, extra info, ad source and
 * event name, beside the inherited ad ids.
 */
package com.kwad.sdk.commercial.detail;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;

@KsJson
public class DetailBuilder extends CommercialReportData {
    public String methodName;
    public boolean primaryFlag;
    public int adNum;
    public boolean secondaryFlag;
    public String extraInfo;
    public String adSource;
    public String eventName;

    public static DetailBuilder create() {
        return new DetailBuilder();
    }

    /**
     * Writes only primaryFlag; secondaryFlag has no setter and is set through its public field.
     */
    public DetailBuilder setFlag(boolean flag) {
        this.primaryFlag = flag;
        return this;
    }

    public DetailBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }
}
