/*
 * A report record of a request or page action. It holds status, result and request fields plus
 * page, position and extra values, beside the inherited ad ids. Setters chain on this type, and
 * afterToJson puts six of the fields into the given JSON under their field names.
 */
package com.kwad.sdk.commercial.filter;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@KsJson
public class CommercialReportInfo extends CommercialReportData {
    public int status;
    public int resultCode;
    public String requestId;
    public String requestSource;
    public int requestType;
    public int actionType;
    public String pageId;
    public int position;
    /**
     * Since extraValue is an int, an unset value is 0 rather than absent.
     */
    public int extraValue;
    public String extraParam;
    public String basePageTitle;

    public static CommercialReportInfo create() {
        return new CommercialReportInfo();
    }

    public CommercialReportInfo setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public CommercialReportInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public CommercialReportInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public CommercialReportInfo setExtraValue(int extraValue) {
        this.extraValue = extraValue;
        return this;
    }

    public CommercialReportInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommercialReportInfo setExtraParam(String extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    /** The page title, which the report filter matches against its keywords. */
    public CommercialReportInfo setTitle(String title) {
        this.basePageTitle = title;
        return this;
    }

    /**
     * Fills the inherited ad ids and keeps the chain on this type.
     */
    public CommercialReportInfo bindAdTemplate(AdTemplate adTemplate) {
        setAdTemplate(adTemplate);
        return this;
    }

    /**
     * Puts actionType, pageId, position, extraValue, extraParam and basePageTitle. status,
     * resultCode and the request fields are not written here.
     */
    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "actionType", actionType);
        JsonUtils.putValue(json, "pageId", pageId);
        JsonUtils.putValue(json, "position", position);
        JsonUtils.putValue(json, "extraValue", extraValue);
        JsonUtils.putValue(json, "extraParam", extraParam);
        JsonUtils.putValue(json, "basePageTitle", basePageTitle);
    }
}
