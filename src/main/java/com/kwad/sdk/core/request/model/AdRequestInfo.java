/*
 * Describes one ad request by style, task type, count and request timestamp; StatusInfo keeps a
 * list of these.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdRequestInfo extends ResponseModel {
    public int adStyle;
    public int taskType;
    public int count;
    public long requestTimestamp;
}
