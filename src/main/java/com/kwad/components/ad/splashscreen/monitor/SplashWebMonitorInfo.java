/*
 * A JSON model of one splash web-view event: event, status, URL, scene id, duration and time type.
 */
package com.kwad.components.ad.splashscreen.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SplashWebMonitorInfo extends ResponseModel {
    public String event;
    public int status;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
