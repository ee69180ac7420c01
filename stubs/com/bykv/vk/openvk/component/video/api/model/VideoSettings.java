package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoSettings {
    private String fileName;
    private String filePath;
    private long fileSize;
    private double length;
    private double offset;
    private int repeatCount;
    private long startTime;
    private int type;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getLength() {
        return (int) length;
    }

    public double getOffset() {
        return offset;
    }

    public int getRepeatCount() {
        return repeatCount;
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

    public void setRepeatCount(int p0) {
        this.repeatCount = p0;
    }

    public void setStartTime(long p0) {
        this.startTime = p0;
    }

    public void setType(int p0) {
        this.type = p0;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("file_path", filePath).put("file_name", fileName).put("file_size", fileSize)
                    .put("length", length).put("offset", offset).put("repeat_count", repeatCount)
                    .put("start_time", startTime).put("type", type);
        } catch (JSONException e) {
            // values are plain numbers and strings
        }
        return json;
    }
}
