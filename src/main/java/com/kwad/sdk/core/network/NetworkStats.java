/*
 * Records one request's timing phase by phase, from DNS through connect, TLS, request and response
 * headers and bodies. It also holds retries, redirects, the result and any error, as a JSON model
 * converted by its registered parser.
 */
package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class NetworkStats extends ResponseModel {
    public long requestStartTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public int connectionReused;
    public long connectStartTime;
    public long connectEndTime;
    public long tlsStartTime;
    public long tlsEndTime;
    public long requestHeaderStartTime;
    public long requestHeaderEndTime;
    public long requestBodyStartTime;
    public long requestBodyEndTime;
    public long responseHeaderStartTime;
    public long responseHeaderEndTime;
    public long responseBodyStartTime;
    public long responseBodyEndTime;
    public long requestEndTime;
    public int retryCount;
    public String errorMessage;
    public int errorCode;
    public int result;
    /**
     * totalCost is its own field; nothing here derives it from requestStartTime and
     * requestEndTime.
     */
    public long totalCost;
    public String protocol;
    public int networkType;
    public int proxyUsed;
    public int cacheHit;
    public int redirectCount;
}
