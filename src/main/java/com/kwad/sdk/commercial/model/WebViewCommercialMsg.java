/*
 * A @KsJson log message with category, tag, key, event id and rate. The message and extra params
 * are kept as raw JSON objects.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import org.json.JSONObject;

@KsJson
public class WebViewCommercialMsg extends ResponseModel {
    public String category;
    public String tag;
    public String primaryKey;
    public JSONObject msg;
    public JSONObject extraParam;
    public String eventId;
    public double rate;
    public String suffixRatio;
}
