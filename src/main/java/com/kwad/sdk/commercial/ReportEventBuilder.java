package com.kwad.sdk.commercial;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.EventType;
import com.kwai.adclient.kscommerciallogger.model.LogCategory;

import org.json.JSONObject;

/**
 * One commercial log event: its name or category, tags, sample rate, the ad's params and the data
 * (callers name these parts in two ways; both are kept).
 */
public final class ReportEventBuilder {
    private final JSONObject event = new JSONObject();
    private double sampleRate = 1.0d;

    private ReportEventBuilder() {
    }

    public static ReportEventBuilder create() {
        return new ReportEventBuilder();
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public ReportEventBuilder setEventName(String name) {
        JsonUtils.putValue(event, "eventName", name);
        return this;
    }

    public ReportEventBuilder setEventId(String id) {
        return setEventName(id);
    }

    public ReportEventBuilder setCategory(String category) {
        JsonUtils.putValue(event, "category", category);
        return this;
    }

    public ReportEventBuilder setCategory(LogCategory category) {
        return setCategory(category.name());
    }

    public ReportEventBuilder setBusinessType(BusinessType type) {
        JsonUtils.putValue(event, "businessType", type.name());
        return this;
    }

    public ReportEventBuilder setSampleRate(double rate) {
        sampleRate = rate;
        JsonUtils.putValue(event, "sampleRate", rate);
        return this;
    }

    /** A second sampling, applied after the first. */
    public ReportEventBuilder setSecondarySampleRate(double rate) {
        sampleRate *= rate;
        JsonUtils.putValue(event, "secondarySampleRate", rate);
        return this;
    }

    public ReportEventBuilder setRatio(double ratio) {
        return setSampleRate(ratio);
    }

    public ReportEventBuilder setTag(String tag, String subTag) {
        JsonUtils.putValue(event, "tag", tag);
        JsonUtils.putValue(event, "subTag", subTag);
        return this;
    }

    public ReportEventBuilder setTags(String tag, String subTag) {
        return setTag(tag, subTag);
    }

    public ReportEventBuilder setLogTags(String tag, String subTag) {
        return setTag(tag, subTag);
    }

    public ReportEventBuilder setContent(b_2 content) {
        return setReportData(content);
    }

    /** The record's weight in the logger's aggregation (apart from its sampling). */
    public ReportEventBuilder setWeight(double weight) {
        JsonUtils.putValue(event, "weight", weight);
        return this;
    }

    public ReportEventBuilder setEventType(EventType type) {
        JsonUtils.putValue(event, "eventType", type.name());
        return this;
    }

    /** Adds one key to the event's params. */
    public ReportEventBuilder addParam(String key, String value) {
        JSONObject params = event.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
            JsonUtils.putValue(event, "params", params);
        }
        JsonUtils.putValue(params, key, value);
        return this;
    }

    public ReportEventBuilder setParams(JSONObject params) {
        JsonUtils.putValue(event, "params", params);
        return this;
    }

    public ReportEventBuilder setAdParams(JSONObject params) {
        return setParams(params);
    }

    public ReportEventBuilder setReportData(b_2 data) {
        JsonUtils.putJsonModel(event, "data", data);
        return this;
    }

    public ReportEventBuilder setData(b_2 data) {
        return setReportData(data);
    }

    public ReportEventBuilder setMessage(b_2 message) {
        return setReportData(message);
    }

    public JSONObject toJson() {
        return event;
    }
}
