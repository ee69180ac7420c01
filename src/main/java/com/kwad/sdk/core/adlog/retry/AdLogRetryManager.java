/*
 * Keeps a bounded in-memory queue of failed ad-log requests and hands them back one at a time for
 * resending. enqueueLog builds a new record, or takes one being re-queued, and stamps it with the
 * latest error. It then refuses the record once its retry count reaches the configured maximum and
 * evicts the oldest entry when the queue is full. pollForRetry takes the oldest record, discards
 * it if it has outlived the configured lifetime, and otherwise counts the attempt; flushOnUiThread
 * asks the app context, on the UI thread, to drain the queue. Every decision reads the one
 * RetryConfig loaded at construction, and enqueue and poll outcomes are reported through
 * AdLogReporter.
 */
package com.kwad.sdk.core.adlog.retry;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonModelCreator;
import com.kwad.sdk.core.adlog.AppContext;
import com.kwad.sdk.core.adlog.LogExtras;
import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.utils.CollectionUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.strings.runtime.codec.StringCodec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLogRetryManager {
    /**
     * Parsed once from the guard service's JSON and never changed afterwards; a null config makes
     * isRetryDisabled return true.
     */
    private final RetryConfig config;
    /**
     * Oldest record at index 0. Size and emptiness are read outside the lock in several places,
     * which a copy-on-write list tolerates; adds and removals go through the synchronized methods.
     */
    private final List<AdLogRecord> pendingQueue = new CopyOnWriteArrayList<>();

    private AdLogRetryManager() {
        // The anonymous creator supplies an empty RetryConfig for JsonUtils to fill from the JSON.
        this.config = JsonUtils.fromJson(ServiceProvider.get(AdBrowseGuardService.class).getLogRetryConfig(), new JsonModelCreator() {
            private RetryConfig createConfig() {
                return new RetryConfig();
            }

            @Override
            public final JsonModel newInstance() {
                return createConfig();
            }
        });
    }

    /**
     * The byte argument is ignored; this simply delegates to the private constructor, and
     * SingletonHolder uses it to build the single instance.
     */
    public AdLogRetryManager(byte marker) {
        this();
    }

    /**
     * The instance is created when SingletonHolder is first loaded, so class initialization gives
     * lazy, one-time creation.
     */
    public static AdLogRetryManager getInstance() {
        return SingletonHolder.get();
    }

    @Nullable
    private synchronized AdLogRecord pollPending() {
        if (CollectionUtils.isEmpty(this.pendingQueue)) {
            return null;
        }
        return this.pendingQueue.remove(0);
    }

    private boolean isRetryDisabled() {
        RetryConfig retryConfig = this.config;
        return retryConfig == null || !retryConfig.enabled;
    }

    private boolean isFilterEnabled() {
        RetryConfig retryConfig = this.config;
        return retryConfig != null && retryConfig.filterEnabled;
    }

    private static boolean isRetryableEvent(AdLogInfo adLogInfo) {
        if (adLogInfo == null) {
            return false;
        }
        // A null event never counts as retryable.
        return adLogInfo.actionType == 1 || adLogInfo.actionType == 2;
    }

    private synchronized void addToQueue(AdLogRecord adLogRecord) {
        this.pendingQueue.add(adLogRecord);
    }

    /**
     * Posts nothing when retry is off or the queue is empty; any exception is reported to the SDK
     * instead of reaching the caller.
     */
    public final void flushOnUiThread() {
        try {
            if (!isRetryDisabled() && !CollectionUtils.isEmpty(this.pendingQueue)) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        AppContext.retryPendingLogs();
                    }
                });
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    @Nullable
    public final AdLogRecord pollForRetry() {
        AdLogRecord record = pollPending();
        if (record == null) {
            return null;
        }
        // The reported size is taken after the record has been removed.
        AdLogReporter.reportPolled(record, this.config, this.pendingQueue.size());
        // Example: with expireSeconds 600, a record created 700000 ms ago gives elapsed 700000 >
        // 600000 and is discarded without being re-queued. config is non-null here, because
        // records are only queued while retry is enabled, and that requires a config.
        long elapsed = System.currentTimeMillis() - record.createTime;
        RetryConfig retryConfig = this.config;
        // Records older than the configured lifetime are dropped instead of retried
        if (elapsed > ((long) retryConfig.expireSeconds) * 1000) {
            AdLogReporter.reportExpired(record, retryConfig, this.pendingQueue.size(), elapsed);
            LogManager.info(StringCodec.decode(new byte[0], 61), new StringBuilder(StringDecoder.decode(new byte[0], 189)).append(elapsed).append(StringCodec.decode(new byte[0], 223)).append(record).toString());
            return null;
        }
        // The count rises when the record is handed out, so a record re-enqueued after another
        // failure brings its attempt total into the maxRetryCount check in enqueueLog.
        record.retryCount++;
        AdLogReporter.reportRetry(record, retryConfig, this.pendingQueue.size(), elapsed);
        LogManager.info(StringDecoder.decode(new byte[0], 57), new StringBuilder(StringCodec.decode(new byte[0], 99)).append(record).toString());
        return record;
    }

    /**
     * Pass a record returned by pollForRetry to re-queue it; pass null to build a new record from
     * url, params and adLogInfo.
     */
    public final void enqueueLog(@Nullable AdLogRecord adLogRecord, String url, JSONObject params, AdLogInfo adLogInfo, int errorCode, String errorMessage) {
        try {
            if (!isRetryDisabled()) {
                // With the filter on, only action types 1 and 2 are kept for retry
                if (!isFilterEnabled() || isRetryableEvent(adLogInfo)) {
                    if (adLogRecord == null) {
                        if (adLogInfo != null) {
                            // Marks the event's extras as a retry (retryFlag 1) and writes the
                            // serialized extras into params under a fixed key, so the stored
                            // params carry that flag.
                            LogExtras.RetryInfo retryInfo = adLogInfo.getRetryInfo() == null ? new LogExtras.RetryInfo() : adLogInfo.getRetryInfo();
                            retryInfo.retryFlag = 1;
                            adLogInfo.setRetryInfo(retryInfo);
                            JsonUtils.putValue(params, StringDecoder.decode(new byte[0], 168), adLogInfo.extras.toJson().toString());
                        }
                        adLogRecord = AdLogRecord.create().setUrl(url).setParams(params).setEvent(adLogInfo).setCreateTime(System.currentTimeMillis());
                    }
                    // Error code and message are overwritten on every enqueue, so a re-queued
                    // record reports its most recent failure.
                    AdLogRecord record = adLogRecord.setErrorCode(errorCode).setErrorMessage(errorMessage);
                    AdLogReporter.reportEnqueueAttempt(record, this.config, this.pendingQueue.size());
                    // Example: with maxRetryCount 3, a record already polled three times has
                    // retryCount 3 and is dropped here on its next failure; a fresh record starts
                    // at 0 and passes unless the maximum is 0 or less.
                    if (record.retryCount >= this.config.maxRetryCount) {
                        AdLogReporter.reportRetryLimitReached(record, this.config, this.pendingQueue.size());
                        LogManager.info(StringCodec.decode(new byte[0], 251), new StringBuilder(StringDecoder.decode(new byte[0], 62)).append(record.retryCount).append(StringDecoder.decode(new byte[0], 42)).append(record).toString());
                        return;
                    }
                    // A full queue drops its oldest record to make room
                    if (this.pendingQueue.size() >= this.config.maxQueueSize) {
                        // The evicted record is only logged and reported, never retried.
                        AdLogRecord dropped = pollPending();
                        LogManager.info(StringDecoder.decode(new byte[0], 78), new StringBuilder(StringCodec.decode(new byte[0], 213)).append(this.pendingQueue.size()).append(StringCodec.decode(new byte[0], 79)).append(dropped).toString());
                        AdLogReporter.reportDropped(dropped, this.config, this.pendingQueue.size());
                    }
                    // Appending after the possible eviction keeps the size within maxQueueSize for
                    // a single caller.
                    addToQueue(record);
                    LogManager.info(StringCodec.decode(new byte[0], 204), new StringBuilder(StringDecoder.decode(new byte[0], 39)).append(this.pendingQueue.size()).append(StringDecoder.decode(new byte[0], 61)).append(record).toString());
                    AdLogReporter.reportEnqueued(record, this.config, this.pendingQueue.size());
                }
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static final class SingletonHolder {
        private static final AdLogRetryManager INSTANCE = new AdLogRetryManager((byte) 0);

        public static AdLogRetryManager get() {
            return INSTANCE;
        }
    }
}
