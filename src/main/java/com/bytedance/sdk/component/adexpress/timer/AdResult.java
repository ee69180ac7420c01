package com.bytedance.sdk.component.adexpress.timer;

/** How a template render ended: success, the size it laid out (dp) or the error code and message. */
public class AdResult {
    private final boolean success;
    private final double width;
    private final double height;
    private final int code;
    private final String message;

    public AdResult(boolean success, double width, double height, int code, String message) {
        this.success = success;
        this.width = width;
        this.height = height;
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
