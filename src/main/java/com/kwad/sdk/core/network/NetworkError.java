/*
 * Lists each reason a request can fail, each with a fixed negative code from -1 to -8 and a short
 * message. FAILED's -1 matches the initial value of HttpResult.code.
 */
package com.kwad.sdk.core.network;

/**
 * Why a request gave no result.
 */
public enum NetworkError {
    FAILED(-1, "request failed"),
    NETWORK_FAILURE(-2, "network failure"),
    TIMEOUT(-3, "request timed out"),
    PARSE_ERROR(-4, "response not readable"),
    DATA_EMPTY(-5, "no data"),
    RESULT_DATA_EMPTY(-6, "result has no ads"),
    NO_AD(-7, "no ad"),
    REQUEST_FAILED(-8, "server refused the request");

    public final int errorCode;
    public final String msg;

    NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
