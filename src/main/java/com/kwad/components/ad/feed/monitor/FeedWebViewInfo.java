/*
 * JSON-mapped feed web view event: event name, URL, scene id, duration in milliseconds and time
 * type.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class FeedWebViewInfo extends ResponseModel {
    public String event;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
