package com.bykv.vk.openvk.component.video.api.m;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// A video's model: url, size, resolution, duration in seconds, bitrate and codec.
public class m {
    private String url;
    private long size;
    private int width;
    private int height;
    private double duration;
    private int bitrate;
    private String codec;

    public String n() {
        return url;
    }

    public long s() {
        return size;
    }

    public int v() {
        return width;
    }

    public int cy() {
        return height;
    }

    /** The duration in seconds. */
    public double x() {
        return duration;
    }

    public int uv() {
        return bitrate;
    }

    public String ei() {
        return codec;
    }
}
