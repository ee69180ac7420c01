package com.bytedance.sdk.component.ei.vf.vf;

/** The answer to a request of the event log: success, HTTP code, body and error message. */
public class cy {
    private final boolean success;
    private final int code;
    private final String body;
    private final String message;

    public cy(boolean success, int code, String body, String message) {
        this.success = success;
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public boolean vf() {
        return success;
    }

    public int m() {
        return code;
    }

    public String s() {
        return body;
    }

    public String qv() {
        return message;
    }
}
