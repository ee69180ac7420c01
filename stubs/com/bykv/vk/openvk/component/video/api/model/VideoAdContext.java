package com.bykv.vk.openvk.component.video.api.model;

import java.util.Map;
import org.json.JSONObject;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoAdContext {
    private String adId;
    private JSONObject adJson;
    private String cacheDir;
    private int cacheFlag;
    private int cacheHit;
    private int connectTimeout;
    private boolean enabled;
    private int errorCode;
    private Object extraInfo;
    private String fileName;
    private int layerType;
    private int loadMode;
    private JSONObject logJson;
    private boolean muted;
    private int playerType;
    private boolean preloadAll;
    private long preloadSize;
    private int readTimeout;
    private String requestId;
    private int sourceType;
    private int startPosition;
    private VideoStats stats;
    private int type;
    private String url;
    private VideoInfo videoInfo;
    private VideoModel videoModel;
    private CharSequence videoUrl;
    private int writeTimeout;

    public VideoAdContext(String p0, VideoModel p1, VideoModel p2, int p3, int p4) {
    }

    public VideoAdContext() {
    }

    public JSONObject getAdJson() {
        return adJson;
    }

    public void getAdScene() {
    }

    public void getAdSlotId() {
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public void getCategory() {
    }

    public String getFileName() {
        return fileName;
    }

    public void getFileSize() {
    }

    public void getHeight() {
    }

    public void getLabel() {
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

    public void getPlayPosition() {
    }

    public void getPlayType() {
    }

    public int getPlayerType() {
        return playerType;
    }

    public long getPreloadSize() {
        return preloadSize;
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

    public void getTag() {
    }

    public void getTag(String p0) {
    }

    public String getUrl() {
        return url;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public CharSequence getVideoUrl() {
        return videoUrl;
    }

    public void getWidth() {
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPreloadAll() {
        return preloadAll;
    }

    public void isPreloaded() {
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

    public void setCacheDir(String p0) {
        this.cacheDir = p0;
    }

    public void setCacheHit(int p0) {
        this.cacheHit = p0;
    }

    public void setConnectTimeout(int p0) {
        this.connectTimeout = p0;
    }

    public void setEnabled(boolean p0) {
        this.enabled = p0;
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
