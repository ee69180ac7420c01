package com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.stringguard.runtime.codec.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad event's session as it travels in the event's extra JSON: the event's name and extra, and the ad (under the
 * key that AdEventUtils puts an updated ad under), read back with its request id and the event's type and tag.
 */
public class ReportData {
    public AdInfo4 adInfo;
    public String requestId;
    private String type;
    private String tag;
    private String name;
    private JSONObject extra;

    private static String adKey() {
        return StringDecoder.decode(new byte[]{}, 6);
    }

    public static ReportData create() {
        return new ReportData();
    }

    /** The session in {@code json}; null without one or without its ad. */
    public static ReportData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdInfo4 adInfo = AdInfo4.fromJson(json.optJSONObject(adKey()));
        if (adInfo == null) {
            return null;
        }
        ReportData data = new ReportData().withInfo(adInfo).withName(json.optString("name", null)).withExtra(json.optJSONObject("extra"));
        data.requestId = adInfo.getRequestId();
        return data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("extra", extra);
            json.putOpt(adKey(), adInfo == null ? null : adInfo.toJson());
        } catch (JSONException ignored) {
        }
        return json;
    }

    public ReportData withExtra(JSONObject extra) {
        this.extra = extra;
        return this;
    }

    public ReportData withInfo(AdInfo4 adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public ReportData withName(String name) {
        this.name = name;
        return this;
    }
}
