/*
 * A chainable report params model, mapped to JSON through the KsJson annotation, that adds an
 * action type, a page id and a position to the commercial report data it extends. create() returns
 * an empty instance, and each setter stores its value and returns the same object for chaining.
 * afterToJson then puts those three added fields into the JSON object it is handed.
 */
package com.kwad.sdk.commercial.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@KsJson
public class CommercialReportParams extends CommercialReportData {
    public int status;
    public int code;
    public String url;
    public String msg;
    public String extra;
    public int actionType;
    public String pageId;
    public int position;

    public static CommercialReportParams create() {
        return new CommercialReportParams();
    }

    public CommercialReportParams setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public CommercialReportParams setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public CommercialReportParams setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Adds only actionType, pageId and position; status, code, url, msg and extra are not written
     * by this method.
     */
    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "actionType", actionType);
        JsonUtils.putValue(json, "pageId", pageId);
        JsonUtils.putValue(json, "position", position);
    }
}
