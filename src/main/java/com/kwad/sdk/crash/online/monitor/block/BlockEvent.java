/*
 * Holds one main-thread block as a JSON model: its duration, the threshold and loop interval in
 * force, overhead, activity, process, and a list of stack samples.
 */
package com.kwad.sdk.crash.online.monitor.block;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class BlockEvent extends ResponseModel {
    public long blockDuration;
    public long blockTimeThreshold;
    public long blockLoopInterval;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<BlockEvent.BlockEventInfo> stackTraceSample = new ArrayList<>();

    /**
     * One stack sample of a block; BlockMonitor fills a single one per report with the main
     * thread's trace, a repeat count of 1 and wall-clock time.
     */
    @KsJson
    public static class BlockEventInfo extends ResponseModel {
        public long blockDuration;
        public int repeatCount;
        public boolean mainThread;
        public String stackTrace;
        public long timestamp;
    }
}
