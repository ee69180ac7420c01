/*
 * Records a load's start, response and end times; the class exposes only setters, so the values
 * are written here and read by no shown member.
 */
package com.bytedance.sdk.component.image.model;

public class LoadMetrics {
    private long endTime;
    private long responseTime;
    private long startTime;

    public void setEndTime(long p0) {
        this.endTime = p0;
    }

    public void setResponseTime(long p0) {
        this.responseTime = p0;
    }

    public void setStartTime(long p0) {
        this.startTime = p0;
    }
}
