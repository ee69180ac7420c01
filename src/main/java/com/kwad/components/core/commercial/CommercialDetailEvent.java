/*
 * A JSON event model for a detail-page commercial event, holding page and timing fields plus a
 * name, position id, error code, message, detail, status and duration. The seven reporting fields
 * have chainable setters that return this, so a reporter can build the event in one expression.
 * The afterToJson override puts those same seven fields into the JSON object it is given.
 */
package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@KsJson
public class CommercialDetailEvent extends ResponseModel {
    public String pageId;
    public long dwellTime;
    public long startTime;
    public long endTime;
    public String pageName;
    public String name;
    public long posId;
    public int errorCode;
    public String message;
    public String detail;
    public long status;
    public long duration;

    /**
     * Each setter only assigns and returns this; none validates, so nulls and zeros are stored as
     * given.
     */
    public CommercialDetailEvent setName(String name) {
        this.name = name;
        return this;
    }

    public CommercialDetailEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public CommercialDetailEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialDetailEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommercialDetailEvent setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CommercialDetailEvent setStatus(long status) {
        this.status = status;
        return this;
    }

    public CommercialDetailEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** The event as its reporter set it, beside the fields its parser writes. */
    @Override
    public void afterToJson(JSONObject json) {
        // Only the seven setter-backed fields are put here. The other five (page id, dwell, start
        // and end times, page name) have no setter and appear only if the base serialization
        // writes them.
        JsonUtils.putValue(json, "name", name);
        // posId, status and duration go in as longs and errorCode as an int; null strings are
        // handed to JsonUtils as they are.
        JsonUtils.putValue(json, "posId", posId);
        JsonUtils.putValue(json, "errorCode", errorCode);
        JsonUtils.putValue(json, "message", message);
        JsonUtils.putValue(json, "detail", detail);
        JsonUtils.putValue(json, "status", status);
        JsonUtils.putValue(json, "duration", duration);
    }
}
