/*
 * A JSON-mapped response model holding a status, a message, an action type, a priority and a retry
 * count for one ad log.
 */
package com.kwad.sdk.core.adlog.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdLogResult extends ResponseModel {
    public int status;
    public String message;
    public int actionType;
    public int priority;
    public int retryCount;
}
