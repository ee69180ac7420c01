// Stand-in for the vendor video API's description of one ad video: URL, cache key and file, sizes.
package com.bykv.vk.openvk.component.video.api.model;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class VideoAdContext extends VideoPlayRequest {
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

    private String adId;
    private JSONObject adJson;
    private int showSource;
    private int width;
    private int height;
    private boolean seekEnabled;
    private boolean useCache;

    @Override
    public void setShowSource(int showSource) {
        this.showSource = showSource;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setStartPosition(long position) {
        this.startPosition = (int) position;
    }

    @Override
    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    @Override
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
    private int cacheFlag;
    private int connectTimeout;
    private int errorCode;
    private Object extraInfo;
    private int layerType;
    private int loadMode;
    private JSONObject logJson;
    private boolean muted;
    private int playerType;
    private boolean preloadAll;
    private int readTimeout;
    private String requestId;
    private int sourceType;
    private int startPosition;
    private VideoStats stats;
    private int type;
    private VideoInfo videoInfo;
    private VideoModel videoModel;
    private String videoUrl;
    private int writeTimeout;

    /** A video of an ad: its cache folder, its model (url, length, size), the fallback model, and the ad's video mode and type. */
    public VideoAdContext(String cacheDir, VideoModel videoModel, VideoModel secondary, int videoMode, int videoType) {
        this.cacheDir = cacheDir;
        this.videoModel = videoModel != null ? videoModel : secondary;
        this.sourceType = videoMode;
        this.type = videoType;
        if (this.videoModel != null) {
            this.videoUrl = this.videoModel.getUrl();
            this.url = this.videoModel.getUrl();
            this.fileName = this.videoModel.getFileName();
            this.fileSize = this.videoModel.getFileSize();
        }
    }

    public VideoAdContext() {
    }

    public JSONObject getAdJson() {
        return adJson;
    }

    /** The scene, slot and play type the ad's JSON names (0 or "" when it names none). */
    public int getAdScene() {
        return adJson != null ? adJson.optInt("ad_scene") : 0;
    }

    public String getAdSlotId() {
        return adJson != null ? adJson.optString("slot_id") : "";
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    /** The report's category, label and tag the context's log JSON names (empty when it names none). */
    public String getCategory() {
        return logJson != null ? logJson.optString("category") : "";
    }

    public int getHeight() {
        if (height > 0) {
            return height;
        }
        int[] size = videoModel != null ? videoModel.getSize() : null;
        return size != null && size.length > 1 ? size[1] : 0;
    }

    public String getLabel() {
        return logJson != null ? logJson.optString("label") : "";
    }

    public int getLayerType() {
        return layerType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public JSONObject getLogJson() {
        return logJson;
    }

    public long getPlayPosition() {
        return logJson != null ? logJson.optLong("play_position") : 0L;
    }

    public int getPlayType() {
        return adJson != null ? adJson.optInt("play_type") : 0;
    }

    public int getPlayerType() {
        return playerType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public VideoStats getStats() {
        return stats;
    }

    public String getTag() {
        return logJson != null ? logJson.optString("tag") : "";
    }

    /** A value the context carries under a key (its log JSON first, then its ad JSON); null when none. */
    public Object getTag(String key) {
        Object value = logJson != null ? logJson.opt(key) : null;
        return value != null ? value : adJson != null ? adJson.opt(key) : null;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        if (width > 0) {
            return width;
        }
        int[] size = videoModel != null ? videoModel.getSize() : null;
        return size != null && size.length > 0 ? size[0] : 0;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPreloadAll() {
        return preloadAll;
    }

    /** Whether the whole video is already in its cache file. */
    public boolean isPreloaded() {
        String path = getFilePath();
        File file = path != null ? new File(path) : null;
        return file != null && file.isFile() && file.length() > 0L && (fileSize <= 0L || file.length() >= fileSize);
    }

    public void put(String p0, Object p1) {
    }

    public void putExtra(String p0, Object p1) {
    }

    public void putExtra(String p0, Map<String,Object> p1) {
    }

    public void setAdId(String p0) {
        this.adId = p0;
    }

    public void setConnectTimeout(int p0) {
        this.connectTimeout = p0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int p0) {
        this.errorCode = p0;
    }

    public void setExtraInfo(Object p0) {
        this.extraInfo = p0;
    }

    public void setReadTimeout(int p0) {
        this.readTimeout = p0;
    }

    public void setType(int p0) {
        this.type = p0;
    }

    public void setWriteTimeout(int p0) {
        this.writeTimeout = p0;
    }
}
