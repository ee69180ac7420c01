package com.bytedance.sdk.component.cache.chain;

/** The outcome of a store operation: success, a message, and the session it belongs to. */
public class CacheResult {
    private boolean success;
    private String message;
    private String sessionId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResult(boolean success) {
        this.success = success;
    }

    /** The text the operation returned (e.g. the executed SQL, or why it did nothing). */
    public void setResult(String message) {
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Whether a store handled the operation. */
    public boolean isHit() {
        return success;
    }

    public String getSessionId() {
        return sessionId;
    }
}
