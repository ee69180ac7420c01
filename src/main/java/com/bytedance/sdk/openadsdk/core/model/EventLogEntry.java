/*
 * Holds one event record: timing fields, an extras Bundle, slot, url and counter fields, and a
 * per-instance session id and trace logger. copy() moves the slot, url, count and timing fields
 * into a new entry. The two logging methods pass a prefixed message to the logger only when the
 * caller asks for it.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.TraceLogger;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventLogEntry {
    public String eventName;
    public long startTimeMs;
    public long timestamp;
    public long durationMs;
    public Bundle extras;
    /**
     * Each new instance, including each copy, draws a fresh id here unless setSessionId replaces
     * it.
     */
    private String sessionId = SystemUtils.generateUuid();
    public int field_slot_id = -1;
    public int field_type;
    public JSONArray field_urls = null;
    public int field_times = 1;
    public long field_create_time = System.currentTimeMillis();
    public long field_update_time = System.currentTimeMillis();
    public JSONObject field_ext = null;
    public int field_reserve0 = -1;
    public int status;
    public TraceLogger logger = TraceLogger.create("");

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Only the fields assigned below are carried over, and field_urls ends up as the same array
     * object in both entries; everything else, including the session id and logger, starts from
     * the constructor's values.
     */
    public EventLogEntry copy() {
        EventLogEntry eventLogEntry = new EventLogEntry();
        eventLogEntry.field_slot_id = field_slot_id;
        eventLogEntry.field_urls = field_urls;
        eventLogEntry.field_times = field_times;
        eventLogEntry.field_create_time = field_create_time;
        eventLogEntry.timestamp = timestamp;
        eventLogEntry.durationMs = durationMs;
        eventLogEntry.startTimeMs = startTimeMs;
        eventLogEntry.field_reserve0 = field_reserve0;

        return eventLogEntry;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Does nothing when writeLog is false, the message is null or the logger is null; otherwise
     * marks the message behind a decoded prefix.
     */
    public void logEvent(String message, boolean writeLog) {
        if (!writeLog || message == null || this.logger == null) {
            return;
        }
        this.logger.mark(StringDecoder.decode(new byte[]{}, 252) + message);
    }

    /**
     * Uses the same guards as logEvent, but records the value alongside the prefixed message.
     */
    public void logEventWithValue(String message, long value, boolean writeLog) {
        if (!writeLog || message == null || this.logger == null) {
            return;
        }
        this.logger.record(StringDecoder.decode(new byte[]{}, 14) + message, value);
    }
}
