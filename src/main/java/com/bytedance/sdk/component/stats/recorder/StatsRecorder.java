/*
 * Keeps a fixed set of AtomicLong counters plus a text buffer that other code updates, and turns
 * them into a JSONObject report. The getters hand out the live counter objects, so callers
 * increment them in place. addBytes and reset are the only methods here that change values
 * themselves, and they share the object's lock. buildReport reads the current values without that
 * lock, adds four zero-guarded ratios and some request and scheduler data, and returns whatever it
 * managed to fill even when a step throws.
 */
package com.bytedance.sdk.component.stats.recorder;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.config.ExtraConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.utils.Logger2;

import guard.runtime.strings.decoder.table.ByteDecoder;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class StatsRecorder {
    /**
     * Free-form text that callers append to through getLogBuffer; reset empties it and buildReport
     * copies its current contents into the report as one string.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * Each AtomicLong keeps concurrent increments from being lost, but nothing here keeps several
     * counters consistent with one another, except the pair updated together in addBytes.
     */
    private AtomicLong totalBytes = new AtomicLong(0);
    private AtomicLong requestCount = new AtomicLong(0);
    private AtomicLong failCount = new AtomicLong(0);
    private AtomicLong totalTime = new AtomicLong(0);
    private AtomicLong hitCount = new AtomicLong(0);
    private AtomicLong waitTime = new AtomicLong(0);
    private AtomicLong pending = new AtomicLong(0);
    private AtomicLong dispatchCount = new AtomicLong(0);
    private AtomicLong cacheMiss = new AtomicLong(0);
    private AtomicLong retryCount = new AtomicLong(0);
    private AtomicLong skipCount = new AtomicLong(0);
    private AtomicLong timeoutCount = new AtomicLong(0);
    private AtomicLong bytesRead = new AtomicLong(0);
    private AtomicLong latencySum = new AtomicLong(0);
    private AtomicLong queueDepth = new AtomicLong(0);
    private AtomicLong peakQueue = new AtomicLong(0);
    private AtomicLong activeCount = new AtomicLong(0);
    private AtomicLong openCount = new AtomicLong(0);
    private AtomicLong closeCount = new AtomicLong(0);
    private AtomicLong firstTime = new AtomicLong(0);
    private AtomicLong lastTime = new AtomicLong(0);
    private AtomicLong bytesSent = new AtomicLong(0);
    private AtomicLong errorCount = new AtomicLong(0);

    /** Adds how long an event waited in the queue. */
    public void addQueueDelay(long delayMs) {
        waitTime.addAndGet(delayMs);
    }

    public AtomicLong getCacheMiss() {
        return retryCount;
    }

    public AtomicLong getPeakQueue() {
        return peakQueue;
    }

    public AtomicLong getFirstTime() {
        return queueDepth;
    }

    public AtomicLong getTimeoutCount() {
        return timeoutCount;
    }

    public AtomicLong getWaitTime() {
        return waitTime;
    }

    public AtomicLong getTotalTime() {
        return totalTime;
    }

    public AtomicLong getCloseCount() {
        return closeCount;
    }

    public AtomicLong getHitCount() {
        return hitCount;
    }

    public AtomicLong getOpenCount() {
        return openCount;
    }

    public AtomicLong getActiveCount() {
        return activeCount;
    }

    public AtomicLong getCacheMiss2() {
        return cacheMiss;
    }

    public AtomicLong getLastTime() {
        return lastTime;
    }

    public AtomicLong getTotalBytes() {
        return totalBytes;
    }

    public AtomicLong getFailCount() {
        return failCount;
    }

    public AtomicLong getPending() {
        return pending;
    }

    public AtomicLong getFirstTime2() {
        return firstTime;
    }

    public AtomicLong getBytesSent() {
        return bytesSent;
    }

    public AtomicLong getLatencySum() {
        return latencySum;
    }

    public AtomicLong getBytesRead() {
        return bytesRead;
    }

    public AtomicLong getDispatchCount() {
        return dispatchCount;
    }

    public AtomicLong getRequestCount() {
        return requestCount;
    }

    public AtomicLong getErrorCount() {
        return errorCount;
    }

    /**
     * The zeroing steps run one by one, so a buildReport running at the same time, which does not
     * take this lock, may see some counters already zeroed and others not yet.
     */
    public synchronized void reset() {
        getFailCount().set(0);
        getFirstTime().set(0);
        getPeakQueue().set(0);
        getLatencySum().set(0);
        getOpenCount().set(0);
        getActiveCount().set(0);
        getBytesRead().set(0);
        getSkipCount().set(0);
        getPending().set(0);
        getTotalBytes().set(0);
        getHitCount().set(0);
        getCacheMiss2().set(0);
        getWaitTime().set(0);
        getCacheMiss().set(0);
        getTotalTime().set(0);
        getRequestCount().set(0);
        getDispatchCount().set(0);
        getCloseCount().set(0);
        getFirstTime2().set(0);
        getLastTime().set(0);
        getBytesSent().set(0);
        getErrorCount().set(0);
        try {
            // The length check skips setLength when the buffer is already empty; an exception
            // while clearing is ignored, so the counters above stay zeroed either way.
            if (logBuffer.length() != 0) {
                logBuffer.setLength(0);
            }
        } catch (Exception e) {
        }
    }

    public AtomicLong getSkipCount() {
        return skipCount;
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    /**
     * Holding the same lock as reset keeps the byte total and request count moving together: two
     * calls of addBytes(500) from zero leave 1000 bytes over 2 requests, which buildReport reports
     * as 500.0.
     */
    public synchronized void addBytes(long bytes) {
        this.totalBytes.getAndAdd(bytes);
        this.requestCount.incrementAndGet();
    }

    // Averages use 1 as the divisor when the counter is still zero.
    public JSONObject buildReport(long bytes, RequestConfig request) {
        JSONObject report = new JSONObject();
        try {
            // The request count is both written to the report and used as the divisor of the
            // average bytes: 1200 bytes over 0 requests gives 1200.0, over 3 requests gives 400.0.
            long avg = getRequestCount().get();
            // The longs are cast to float before dividing, so totals above about 16 million lose
            // exactness in the ratio.
            report.put(StringDecoder.decode(new byte[]{}, 174), (((float) getTotalBytes().get()) * 1.0f) / ((float) (avg == 0 ? 1 : avg)));
            report.put(ByteDecoder.decodeString(new byte[]{}, 84), avg);
            long time = getTotalTime().get();
            // Failures are divided by the total time with the same guard: 5 failures over a time
            // of 0 gives 5.0, over a time of 20 gives 0.25.
            report.put(StringDecoder.decode(new byte[]{}, 135), (((float) getFailCount().get()) * 1.0f) / ((float) (time == 0 ? 1 : time)));
            report.put(StringDecoder.decode(new byte[]{}, 183), time);
            // The bytes argument is written exactly as passed in; it is not added to any counter.
            report.put(ByteDecoder.decodeString(new byte[]{}, 18), bytes);
            report.put(ByteDecoder.decodeString(new byte[]{}, 236), this.timeoutCount.get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 84), getHitCount().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 121), getWaitTime().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 194), getPending().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 65), getCacheMiss2().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 178), getCacheMiss().get());
            long skip = getSkipCount().get();
            report.put(ByteDecoder.decodeString(new byte[]{}, 138), skip);
            long dispatch = getDispatchCount().get();
            long read = getBytesRead().get();
            report.put(ByteDecoder.decodeString(new byte[]{}, 121), read);
            report.put(StringDecoder.decode(new byte[]{}, 39), dispatch);
            report.put(StringDecoder.decode(new byte[]{}, 48), getCloseCount().get());
            report.put(StringDecoder.decode(new byte[]{}, 19), getFirstTime2().get());
            report.put(StringDecoder.decode(new byte[]{}, 84), getLastTime().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 22), getBytesSent().get());
            report.put(StringDecoder.decode(new byte[]{}, 60), getErrorCount().get());
            long time2 = getFirstTime().get();
            long peak = getPeakQueue().get();
            // Two more guarded ratios follow: activeCount over the value from getFirstTime, and
            // openCount over the peak-queue value.
            report.put(StringDecoder.decode(new byte[]{}, 56), (((float) getActiveCount().get()) * 1.0f) / ((float) (time2 == 0 ? 1 : time2)));
            report.put(ByteDecoder.decodeString(new byte[]{}, 32), (((float) getOpenCount().get()) * 1.0f) / ((float) (peak == 0 ? 1 : peak)));
            report.put(StringDecoder.decode(new byte[]{}, 142), getLatencySum().get());
            report.put(ByteDecoder.decodeString(new byte[]{}, 172), time2);
            report.put(ByteDecoder.decodeString(new byte[]{}, 2), peak);
            // request is used without a null check; a NullPointerException here is caught below,
            // leaving only the entries already put.
            report.put(StringDecoder.decode(new byte[]{}, 126), request.getReportInfo());
            // Both start times are read from static TaskScheduler fields, so they do not depend on
            // this recorder's counters or on reset.
            report.put(StringDecoder.decode(new byte[]{}, 96), TaskScheduler.startTime);
            report.put(StringDecoder.decode(new byte[]{}, 201), TaskScheduler.firstStartTime);
            report.put(StringDecoder.decode(new byte[]{}, 218), this.logBuffer.toString());
            // The dispatch config and its extra config are both optional; their entries are added
            // only when each object is present.
            DispatchConfig dispatchConfig = request.getDispatchConfig();
            if (dispatchConfig != null) {
                report.put(ByteDecoder.decodeString(new byte[]{}, 3), dispatchConfig.getMode());
                ExtraConfig confidence = dispatchConfig.getExtraConfig();
                if (confidence != null) {
                    report.put(StringDecoder.decode(new byte[]{}, 129), confidence.getValue());
                }
            }
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so callers always get a non-null, possibly
            // partial, report.
            Logger2.logError(e);
        }
        return report;
    }
}
