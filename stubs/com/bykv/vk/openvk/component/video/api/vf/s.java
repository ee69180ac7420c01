package com.bykv.vk.openvk.component.video.api.vf;

import com.bykv.vk.openvk.component.video.api.m.qv;

import java.io.File;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// The video cache of one play mode: how many bytes of a context's video are on disk, and whether all are.
public class s {
    private static File file(qv videoContext) {
        if (videoContext == null || videoContext.cy() == null || videoContext.kk() == null) {
            return null;
        }
        return new File(videoContext.cy(), videoContext.kk());
    }

    public long s(qv videoContext) {
        File file = file(videoContext);
        return file != null && file.isFile() ? file.length() : 0;
    }

    public boolean vf(qv videoContext) {
        long total = videoContext == null ? 0 : videoContext.x();
        return total > 0 && s(videoContext) >= total;
    }
}
