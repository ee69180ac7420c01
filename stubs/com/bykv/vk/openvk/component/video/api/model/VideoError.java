package com.bykv.vk.openvk.component.video.api.model;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoError {
    private int code;
    private int extraCode;
    private String message;

    public VideoError(int code, int extraCode, String message) {
        this.code = code;
        this.extraCode = extraCode;
        this.message = message;
    }

    public VideoError() {
    }

    public int getCode() {
        return code;
    }

    public int getExtraCode() {
        return extraCode;
    }

    public String getMessage() {
        return message;
    }
}
