/*
 * Collects the timestamps of one call for logging. The on-methods stamp the current wall-clock
 * time when called, while sent and received times are handed in by the caller. A stage never
 * reached stays 0 in toString.
 */
package com.bytedance.sdk.component.net.core;

/** Timestamps of one call: submitted, run, request started, connected, sent, received. */
public class RequestTiming {
    private long submitAt;
    private long executeAt;
    private long requestStartAt;
    private long connectedAt;
    private long sentAt;
    private long receivedAt;

    public void onSubmit() {
        // Wall-clock time via System.currentTimeMillis, so stages are comparable only on one
        // device clock.
        submitAt = System.currentTimeMillis();
    }

    public void onExecute() {
        executeAt = System.currentTimeMillis();
    }

    public void onRequestStart() {
        requestStartAt = System.currentTimeMillis();
    }

    public void onConnected() {
        connectedAt = System.currentTimeMillis();
    }

    public void setSentTime(long time) {
        sentAt = time;
    }

    public void setReceivedTime(long time) {
        receivedAt = time;
    }

    @Override
    public String toString() {
        // Example output: "submit=10,execute=12,start=0,connected=0,sent=0,received=0" for a call
        // that only reached execution.
        return "submit=" + submitAt + ",execute=" + executeAt + ",start=" + requestStartAt
                + ",connected=" + connectedAt + ",sent=" + sentAt + ",received=" + receivedAt;
    }
}
