package com.bytedance.sdk.component.event.api;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.component.event.config.ExtraConfig;
import com.bytedance.sdk.component.eventlog.api.UploadClient;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/** How the event-log pipeline dispatches: its executors and looper, switches, upload options, uploader. */
public interface DispatchConfig {
    int getType();

    int getMode();

    Executor getExecutor();

    Executor getBackupExecutor();

    Executor getFallbackExecutor();

    Looper getLooper();

    boolean isEnabled();

    boolean isAllowed();

    boolean isLogEnabled();

    boolean isReportEnabled();

    boolean isRetryEnabled();

    boolean isStatsEnabled();

    boolean isNetworkAvailable(Context context);

    String getTagPrefix();

    String getCommonHeaderValue();

    String decrypt(String value);

    /** A label of this dispatch setup for the log. */
    String buildLabel(Context context);

    ExtraConfig getExtraConfig();

    Config getConfig();

    UploadOptions getUploadOptions();

    UploadClient getUploader();

    /** The event that carries a stats report. */
    CacheItem toEvent(JSONObject report);

    /** Told when a dispatch round is over. */
    void notifyDone();

    interface Config {
        String toJsonString();
    }

    interface UploadOptions {
        long getFlushInterval();

        int getBatchSize();
    }
}
