package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

public class SplashRequestInfo {
    private AdSlot2 adSlot;
    private EventLogEntry eventLog;
    private String slotId;

    /** A splash request for a slot, with the log it starts. */
    public SplashRequestInfo(AdSlot2 adSlot, EventLogEntry eventLog) {
        this.adSlot = adSlot;
        this.eventLog = eventLog;
        this.slotId = adSlot == null ? null : adSlot.getCodeId();
    }

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public EventLogEntry getEventLog() {
        return eventLog;
    }

    /** What the media tagged its request with, handed on to the splash ad it gets. */
    private Object requestTag;
    private Object requestExtra;

    public Object getRequestExtra() {
        return requestExtra;
    }

    public Object getRequestTag() {
        return requestTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setAdSlot(AdSlot2 p0) {
        this.adSlot = p0;
    }

    public void setEventLog(EventLogEntry p0) {
        this.eventLog = p0;
    }
}
