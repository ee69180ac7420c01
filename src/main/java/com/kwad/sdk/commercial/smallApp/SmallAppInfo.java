/*
 * A JSON-mapped response model for a small app: its status, url, id, name, icon url, description
 * and version, as plain public fields with no logic.
 */
package com.kwad.sdk.commercial.smallApp;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SmallAppInfo extends ResponseModel {
    public int status;
    public String url;
    public String appId;
    public String appName;
    public String appIconUrl;
    public String appDesc;
    public String appVersion;
}
