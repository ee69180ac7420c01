/*
 * A JSON-mapped response model recording one ad log's status, action type, retry count, error code
 * and message, report type, source, timestamp and cached flag.
 */
package com.kwad.sdk.core.adlog.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdLogStatus extends ResponseModel {
    public int status;
    public int actionType;
    public int retryCount;
    public int errorCode;
    public String errorMsg;
    public int reportType;
    public int source;
    public long timestamp;
    public boolean cached;
}
