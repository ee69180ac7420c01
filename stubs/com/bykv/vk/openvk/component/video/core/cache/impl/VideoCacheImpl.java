// Stand-in for the ad SDK's bundled video cache, which no registry serves: only the members the code calls.
package com.bykv.vk.openvk.component.video.core.cache.impl;

import com.bykv.vk.openvk.component.video.api.cache.VideoCacheProvider;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

import java.io.File;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// The library's own file cache (the player that is not the video engine): four sub-directories under a root; a video counts as
// cached when its file holds at least the preload size (the whole file for a full preload).
public class VideoCacheImpl implements VideoCacheProvider {
    private String rootDir;
    private long cachedSize;

    @Override
    public void setRootDir(String dir) {
        this.rootDir = dir;
    }

    private String sub(String name) {
        File dir = new File(rootDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    @Override
    public String getTempDir() {
        return sub("temp");
    }

    @Override
    public String getVideoDir() {
        return sub("video");
    }

    @Override
    public String getMediaDir() {
        return sub("media");
    }

    @Override
    public String getDataDir() {
        return sub("data");
    }

    @Override
    public boolean isCached(VideoAdContext context) {
        String path = context.getFilePath();
        if (path == null) {
            cachedSize = 0;
            return false;
        }
        File file = new File(path);
        cachedSize = file.isFile() ? file.length() : 0;
        long need = context.isFullPreload() ? context.getFileSize()
                : (context.getPresetPreloadSize() > 0 ? context.getPresetPreloadSize() : context.getPreloadSize());
        return cachedSize > 0 && cachedSize >= need;
    }

    @Override
    public long getCachedSize(VideoAdContext context) {
        return cachedSize;
    }

    @Override
    public void release() {
        cachedSize = 0;
    }
}
