package com.kwad.sdk.core.response.model;

/**
 * What a video page first shows: the frame or cover, its size, and whether the cover stands in for the frame.
 */
public class VideoPlayInfo {
    public final String mediaUrl;
    public final int width;
    public final int height;
    public final boolean autoPlay;
    public final boolean isJumpCover;

    public VideoPlayInfo(String mediaUrl, int width, int height, boolean autoPlay, boolean isJumpCover) {
        this.mediaUrl = mediaUrl;
        this.width = width;
        this.height = height;
        this.autoPlay = autoPlay;
        this.isJumpCover = isJumpCover;
    }

    public String getUrl() {
        return mediaUrl;
    }
}
