package com.bykv.vk.openvk.component.video.api.model;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** What a page asks a player to play: the ad's video ({@link VideoAdContext}) with the page's size, start and cache choice. */
public abstract class VideoPlayRequest {
    public abstract void setShowSource(int showSource);

    public abstract void setWidth(int width);

    public abstract void setHeight(int height);

    public abstract void setRequestId(String requestId);

    public abstract void setStartPosition(long position);

    public abstract void setSeekEnabled(boolean seekEnabled);

    public abstract void setUseCache(boolean useCache);
}
