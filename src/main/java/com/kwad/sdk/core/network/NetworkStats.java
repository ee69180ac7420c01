package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@KsJson
public class NetworkStats extends NetworkInfo2 {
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
    public long totalCost;
    public String protocol;
    public int networkType;
    public int proxyUsed;
    public int cacheHit;
    public int redirectCount;

    // the request metrics' stages (metrics.RequestReporter), in ms; -1 where not measured
    public long startTime = -1;
    public long connectDuration = -1;
    public long sendDuration = -1;
    public long firstByteDuration = -1;
    public long responseDuration = -1;
    public long receiveDuration = -1;
    public long totalDuration = -1;
    public long totalTime = -1;
    public long contentLength = -1;
    public int status;
    public int errorFlag;
    public String traceId;
    public String serverIp;
    public int recommendLatency;
    public int backUpLatency;
    public int otherLatency;

    @Override
    public void afterToJson(JSONObject json) {
        super.afterToJson(json);
        JsonUtils.putValue(json, "startTime", startTime);
        JsonUtils.putValue(json, "connectDuration", connectDuration);
        JsonUtils.putValue(json, "sendDuration", sendDuration);
        JsonUtils.putValue(json, "firstByteDuration", firstByteDuration);
        JsonUtils.putValue(json, "responseDuration", responseDuration);
        JsonUtils.putValue(json, "receiveDuration", receiveDuration);
        JsonUtils.putValue(json, "totalDuration", totalDuration);
        JsonUtils.putValue(json, "totalTime", totalTime);
        JsonUtils.putValue(json, "contentLength", contentLength);
        JsonUtils.putValue(json, "status", status);
        JsonUtils.putValue(json, "errorFlag", errorFlag);
        JsonUtils.putValue(json, "traceId", traceId);
        JsonUtils.putValue(json, "serverIp", serverIp);
        JsonUtils.putValue(json, "recommendLatency", recommendLatency);
        JsonUtils.putValue(json, "backUpLatency", backUpLatency);
        JsonUtils.putValue(json, "otherLatency", otherLatency);
    }
}
