package com.bykv.vk.openvk.component.video.api.m;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// The player's video context: the video's model (and its H.265 twin), where it is cached, its place in a list and the
// extra report values that each play event adds.
public class qv {
    private final Map<String, Object> extras = new HashMap<>();
    private m model;
    private m h265Model;
    private boolean useH265;
    private String cacheDir;
    private String fileName;
    private int itemPosition = -1;
    private int minReadySize;
    private long preloadSize;
    private boolean preload;
    private int playScene;

    /** Extra report values added to the event of this kind (a Map), or null. */
    public Object cy(String eventKind) {
        return extras.get(eventKind);
    }

    public String cy() {
        return cacheDir;
    }

    public String kk() {
        return fileName;
    }

    public boolean g() {
        return useH265 && h265Model != null;
    }

    public m ia() {
        return h265Model;
    }

    public m if__3() {
        return model;
    }

    public int xg() {
        return itemPosition;
    }

    public int q() {
        return playScene;
    }

    public boolean p() {
        return preload;
    }

    /** The bytes preloaded (when {@link #p()}). */
    public long n() {
        return preloadSize;
    }

    /** The whole video's size in bytes. */
    public long x() {
        return model != null ? model.s() : 0;
    }

    /** The bytes that must be cached before the play counts as ready; 0 = the whole size. */
    public int s() {
        return minReadySize;
    }
}
