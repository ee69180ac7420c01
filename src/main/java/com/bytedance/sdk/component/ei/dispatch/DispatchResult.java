package com.bytedance.sdk.component.ei.dispatch;

/** The outcome of an event upload: success, HTTP (or local) code, message, cancelled, and a hint name. */
public class DispatchResult {
    public final boolean success;
    public final int code;
    public final String message;
    public final boolean cancelled;
    public final String name;

    public DispatchResult(boolean success, int code, String message, boolean cancelled, String name) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.cancelled = cancelled;
        this.name = name;
    }
}
