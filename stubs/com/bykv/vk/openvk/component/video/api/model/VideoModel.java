package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoModel {
    private int bufferSize;
    private long cachedSize;
    private int duration;
    private String fileHash;
    private String fileName;
    private String filePath;
    private long fileSize;
    private double length;
    private double offset;
    private int optionFlags;
    private String path;
    private int preloadSize;
    private int preloadType;
    private boolean prepared;
    private float ratio;
    private int readyFlag;
    private String resolution;
    private int[] size;
    private int sourceType;
    private int status;
    private String url;

    public int getBufferSize() {
        return bufferSize;
    }

    public long getCachedSize() {
        return cachedSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public double getLength() {
        return length;
    }

    public double getOffset() {
        return offset;
    }

    public int getOptionFlags() {
        return optionFlags;
    }

    public String getPath() {
        return path;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public float getRatio() {
        return ratio;
    }

    public int getReadyFlag() {
        return readyFlag;
    }

    public String getResolution() {
        return resolution;
    }

    public int[] getSize() {
        return size;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    /** The video's length in seconds. */
    public double getVideoDuration() {
        return length;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setBufferSize(int p0) {
        this.bufferSize = p0;
    }

    public void setDuration(int p0) {
        this.duration = p0;
    }

    public void setFileName(String p0) {
        this.fileName = p0;
    }

    public void setFilePath(String p0) {
        this.filePath = p0;
    }

    public void setFileSize(long p0) {
        this.fileSize = p0;
    }

    public void setLength(double p0) {
        this.length = p0;
    }

    public void setOffset(double p0) {
        this.offset = p0;
    }

    public void setOptionFlags(int p0) {
        this.optionFlags = p0;
    }

    public void setPath(String p0) {
        this.path = p0;
    }

    public void setPreloadSize(int p0) {
        this.preloadSize = p0;
    }

    public void setPreloadType(int p0) {
        this.preloadType = p0;
    }

    public void setRatio(float p0) {
        this.ratio = p0;
    }

    public void setReadyFlag(int p0) {
        this.readyFlag = p0;
    }

    public void setResolution(String p0) {
        this.resolution = p0;
    }

    public void setSize(int p0) {
        this.fileSize = p0;
    }

    public void setSourceType(int p0) {
        this.sourceType = p0;
    }

    public void setStatus(int p0) {
        this.status = p0;
    }

    public void setUrl(String p0) {
        this.url = p0;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("path", path).put("file_name", fileName).put("file_hash", fileHash)
                    .put("file_size", fileSize).put("length", length).put("offset", offset).put("ratio", ratio)
                    .put("resolution", resolution).put("preload_size", preloadSize).put("buffer_size", bufferSize)
                    .put("source_type", sourceType).put("option_flags", optionFlags).put("ready_flag", readyFlag);
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return json;
    }

    private int playStatus;

    /** 1 once the video is queued for preloading. */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
