package com.bytedance.sdk.openadsdk.core;

/** The SDK's error codes and the message each is reported with. */
public final class ErrorCodes {
    public static final int OK = 0;
    /** The response could not be parsed. */
    public static final int PARSE_FAIL = -1;
    /** The server answered, but with an error. */
    public static final int NET_ERROR = -2;
    /** No ad in the response (no fill). */
    public static final int NO_AD = -3;
    /** Ads came back, but none can be shown in the asked format. */
    public static final int NO_AD_PARSE = -4;
    /** The request was not sent: the slot or the SDK state is wrong. */
    public static final int REQUEST_INVALID = -5;
    /** The SDK was not started. */
    public static final int NOT_INIT = -6;
    /** The load took longer than the media allowed. */
    public static final int TIMEOUT = -7;
    /** A splash ad's material could not be loaded. */
    public static final int MATERIAL_FAIL = -8;

    private ErrorCodes() {
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case OK:
                return "success";
            case PARSE_FAIL:
                return "parse error";
            case NET_ERROR:
                return "network error";
            case NO_AD:
                return "no ad";
            case NO_AD_PARSE:
                return "no ad of the asked format";
            case REQUEST_INVALID:
                return "invalid request";
            case NOT_INIT:
                return "sdk not initialized";
            case TIMEOUT:
                return "timeout";
            case MATERIAL_FAIL:
                return "material load failed";
            default:
                return "unknown error " + code;
        }
    }
}
