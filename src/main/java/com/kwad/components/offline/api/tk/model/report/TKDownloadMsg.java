/*
 * Collects the figures of one TK download or load report through chained setters and turns them
 * into a JSONObject with snake_case keys. Each setter stores one field and returns this, so a
 * report is built in a single expression and ended with toJson. Fields never set keep Java
 * defaults: zero for the numbers and null for errorReason.
 */
package com.kwad.components.offline.api.tk.model.report;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** What a TK engine download or load report says: its stage, sources, times and the failure's reason. */
public final class TKDownloadMsg {
    private int downloadState;
    private int retryCount;
    private long downloadTime;
    private long offlineLoadTime;
    private long soLoadTime;
    private long initSdkTimeConsuming;
    private int threadPoolCoreSize;
    private int offlineSource;
    private int soSource;
    private String errorReason;

    /**
     * Returns this so calls chain, e.g. new
     * TKDownloadMsg().setDownloadState(1).setRetryCount(2).toJson().
     */
    public TKDownloadMsg setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    public TKDownloadMsg setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public TKDownloadMsg setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
        return this;
    }

    public TKDownloadMsg setOfflineLoadTime(long offlineLoadTime) {
        this.offlineLoadTime = offlineLoadTime;
        return this;
    }

    public TKDownloadMsg setSoLoadTime(long soLoadTime) {
        this.soLoadTime = soLoadTime;
        return this;
    }

    public TKDownloadMsg setInitSdkTimeConsuming(long initSdkTimeConsuming) {
        this.initSdkTimeConsuming = initSdkTimeConsuming;
        return this;
    }

    public TKDownloadMsg setThreadPoolCoreSize(int threadPoolCoreSize) {
        this.threadPoolCoreSize = threadPoolCoreSize;
        return this;
    }

    public TKDownloadMsg setOfflineSource(int offlineSource) {
        this.offlineSource = offlineSource;
        return this;
    }

    public TKDownloadMsg setSoSource(int soSource) {
        this.soSource = soSource;
        return this;
    }

    public TKDownloadMsg setErrorReason(String errorReason) {
        this.errorReason = errorReason;
        return this;
    }

    /**
     * Builds a fresh object on each call, so later setter calls do not change a JSON already
     * returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "download_state", downloadState);
        JsonUtils.putValue(json, "retry_count", retryCount);
        JsonUtils.putValue(json, "download_time", downloadTime);
        JsonUtils.putValue(json, "offline_load_time", offlineLoadTime);
        JsonUtils.putValue(json, "so_load_time", soLoadTime);
        // The JSON key init_sdk_time differs from the field name initSdkTimeConsuming; readers of
        // the report see only the key.
        JsonUtils.putValue(json, "init_sdk_time", initSdkTimeConsuming);
        JsonUtils.putValue(json, "thread_pool_core_size", threadPoolCoreSize);
        JsonUtils.putValue(json, "offline_source", offlineSource);
        JsonUtils.putValue(json, "so_source", soSource);
        // errorReason stays null unless set; whether the key then appears depends on how putValue
        // handles null.
        JsonUtils.putValue(json, "error_reason", errorReason);
        return json;
    }
}
