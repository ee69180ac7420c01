package com.kwad.sdk.core.network;

/**
 * What an HTTP call gave: the SDK's result code and message, the HTTP status, the body text, the failure if any.
 */
public final class HttpResult {
    public int code = -1;
    public int httpCode;
    public String body;
    public String data;
    public Throwable exception;

    public boolean isResponseOk() {
        return httpCode == 200;
    }
}
