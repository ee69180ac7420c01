package com.kwad.sdk.core.network.metrics;

/**
 * One request's metrics, marked stage by stage as the request runs (start, send, response, receive), with its
 * outcome; {@link #report()} hands them on.
 */
public interface ReportBuilder {
    ReportBuilder markStart();

    ReportBuilder markSend();

    ReportBuilder markSendDuration();

    ReportBuilder markResponse();

    ReportBuilder markFirstByte();

    ReportBuilder markReceiveStart();

    ReportBuilder markReceiveEnd();

    ReportBuilder setContentLength(long bytesReceived);

    ReportBuilder setHttpCode(int code);

    ReportBuilder markSucceeded(int status);

    ReportBuilder setResult(int result);

    ReportBuilder setErrorFlag(int flag);

    ReportBuilder setUrl(String url);

    ReportBuilder setHost(String host);

    ReportBuilder setErrorMsg(String errorMsg);

    ReportBuilder setIp(String ip);

    ReportBuilder setTraceId(String traceId);

    void report();
}
