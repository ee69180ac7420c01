/*
 * Extends the shared report record with a page status, start and finish timestamps, a conversion
 * type and a close gap, set through setters that return PageBuilder. afterToJson puts those five
 * fields by name into the output JSON.
 */
package com.kwad.sdk.commercial.page;

import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** A landing page's stay, as {@link PageReporter} reports it: its status and times, beside the ad's ids. */
public class PageBuilder extends CommercialReportData {
    public int pageStatus;
    /**
     * The timestamps are strings, so they go out in the JSON as given rather than as numbers.
     */
    public String pageStartTs;
    public String pageFinishTs;
    public int conversionType;
    public int creativeCloseByClickTsDiff;

    public static PageBuilder create() {
        return new PageBuilder();
    }

    public PageBuilder setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
        return this;
    }

    public PageBuilder setPageStartTs(String pageStartTs) {
        this.pageStartTs = pageStartTs;
        return this;
    }

    public PageBuilder setPageFinishTs(String pageFinishTs) {
        this.pageFinishTs = pageFinishTs;
        return this;
    }

    public PageBuilder setConversionType(int conversionType) {
        this.conversionType = conversionType;
        return this;
    }

    public PageBuilder setCreativeCloseByClickTsDiff(int creativeCloseByClickTsDiff) {
        this.creativeCloseByClickTsDiff = creativeCloseByClickTsDiff;
        return this;
    }

    /**
     * Only the five page fields are put here; the inherited ad id fields are not written by this
     * method.
     */
    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "pageStatus", pageStatus);
        JsonUtils.putValue(json, "pageStartTs", pageStartTs);
        JsonUtils.putValue(json, "pageFinishTs", pageFinishTs);
        JsonUtils.putValue(json, "conversionType", conversionType);
        JsonUtils.putValue(json, "creativeCloseByClickTsDiff", creativeCloseByClickTsDiff);
    }
}
