/*
 * A JSON event model for a commercial event, holding an event id, start and end times, a duration,
 * extra data, a name, position id, value, status, error code, error message and detail. Seven of
 * the fields have chainable setters returning this, so a reporter builds the event in one
 * expression. afterToJson puts exactly those seven into the JSON object it is given.
 */
package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@KsJson
public class CommercialEvent extends ResponseModel {
    public String eventId;
    public long startTime;
    public long endTime;
    public long duration;
    public String extraData;
    public String name;
    public long posId;
    public int value;
    public long status;
    public int errorCode;
    public String errorMsg;
    public String detail;

    /**
     * Setters only assign and return this; no field is checked, so empty or null values are kept
     * as given.
     */
    public CommercialEvent setName(String name) {
        this.name = name;
        return this;
    }

    public CommercialEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public CommercialEvent setValue(int value) {
        this.value = value;
        return this;
    }

    public CommercialEvent setStatus(long status) {
        this.status = status;
        return this;
    }

    public CommercialEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialEvent setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public CommercialEvent setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /** The event as its reporter set it, beside the fields its parser writes. */
    @Override
    public void afterToJson(JSONObject json) {
        // The five fields without setters (event id, start and end times, duration, extra data)
        // are not put here and reach the JSON only if the base serialization writes them.
        JsonUtils.putValue(json, "name", name);
        JsonUtils.putValue(json, "posId", posId);
        JsonUtils.putValue(json, "value", value);
        JsonUtils.putValue(json, "status", status);
        JsonUtils.putValue(json, "errorCode", errorCode);
        JsonUtils.putValue(json, "errorMsg", errorMsg);
        JsonUtils.putValue(json, "detail", detail);
    }
}
