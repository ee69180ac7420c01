package com.bytedance.crash.core.db.model;

/** One stored crash: its id and time. */
public class CrashRecord {
    public String uuid;
    public long timestamp;

    public CrashRecord(String uuid, long timestamp) {
        this.uuid = uuid;
        this.timestamp = timestamp;
    }
}
