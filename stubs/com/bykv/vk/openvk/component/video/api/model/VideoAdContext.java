// Stand-in for the vendor video API's description of one ad video: URL, cache key and file, sizes.
package com.bykv.vk.openvk.component.video.api.model;

import java.io.File;

public class VideoAdContext {
    private String url;
    private String cacheKey;
    private String cacheDir;
    private String fileName;
    private long fileSize;
    private int preloadSize;
    private int presetPreloadSize;
    private boolean fullPreload;
    private int cacheHit;
    private boolean enabled;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The cache file: the cache directory and file name. */
    public String getFilePath() {
        return cacheDir == null || fileName == null ? null : new File(cacheDir, fileName).getPath();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    public int getPresetPreloadSize() {
        return presetPreloadSize;
    }

    public void setPresetPreloadSize(int presetPreloadSize) {
        this.presetPreloadSize = presetPreloadSize;
    }

    public boolean isFullPreload() {
        return fullPreload;
    }

    public void setFullPreload(boolean fullPreload) {
        this.fullPreload = fullPreload;
    }

    /** 1 when the cache already held the preload range, else 0. */
    public void setCacheHit(int cacheHit) {
        this.cacheHit = cacheHit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
