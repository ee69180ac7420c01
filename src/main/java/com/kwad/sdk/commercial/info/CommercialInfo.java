/*
 * Adds an advertised app's details to the inherited ad ids. They are set through chained setters
 * that return this type and written to JSON in afterToJson.
 */
package com.kwad.sdk.commercial.info;

import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** The advertised app's name, version, package and distribution source, with the ad's ids. */
public class CommercialInfo extends CommercialReportData {
    public String appName;
    public String appVersion;
    public String packageName;
    public String distributionSource;

    public static CommercialInfo create() {
        return new CommercialInfo();
    }

    public CommercialInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public CommercialInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public CommercialInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CommercialInfo setDistributionSource(String distributionSource) {
        this.distributionSource = distributionSource;
        return this;
    }

    /**
     * Calls setAdTemplate but returns CommercialInfo, so app setters can still follow it in a
     * chain.
     */
    public CommercialInfo bindAdTemplate(AdTemplate adTemplate) {
        setAdTemplate(adTemplate);
        return this;
    }

    /**
     * Puts the four app fields into the given JSON under their field names. The inherited ad id
     * fields are not written here.
     */
    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "appName", appName);
        JsonUtils.putValue(json, "appVersion", appVersion);
        JsonUtils.putValue(json, "packageName", packageName);
        JsonUtils.putValue(json, "distributionSource", distributionSource);
    }
}
