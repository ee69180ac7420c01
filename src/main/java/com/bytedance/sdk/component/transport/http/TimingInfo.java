package com.bytedance.sdk.component.transport.http;

import com.bytedance.sdk.component.net.core.RequestTiming;

/** The timings of one call, as its response reports them. */
public class TimingInfo {
    private final RequestTiming timing;

    public TimingInfo(RequestTiming timing) {
        this.timing = timing;
    }

    @Override
    public String toString() {
        return String.valueOf(timing);
    }
}
