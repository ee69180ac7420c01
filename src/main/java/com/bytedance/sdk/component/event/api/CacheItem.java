package com.bytedance.sdk.component.event.api;

import com.bytedance.sdk.component.event.impl.model.item.DataSource;

import org.json.JSONObject;

/** One event of the event-log pipeline: its key, data, type, status and times. */
public interface CacheItem {
    String getKey();

    byte getCode();

    void setCode(byte code);

    byte getType();

    byte getStatus();

    void setStatus(byte status);

    String getTag();

    void setTag(String tag);

    long getTimestamp();

    void setTimestamp(long timestamp);

    long getExpire();

    void setExpire(long expire);

    void setElapsed(long elapsed);

    void setUrl(String url);

    void setRetryCount(int retryCount);

    DataSource getSource();

    JSONObject getData();

    void setData(JSONObject data);

    String toJson();

    /** The kind of event (1, 2, 3) that, with the status, tells which store keeps it: the event's type. */
    default int getKind() {
        return getType();
    }

    default JSONObject getPayload() {
        return getData();
    }

    default String getEventId() {
        return getKey();
    }

    default String getId() {
        return getKey();
    }

    /** When the event joined the dispatch queue (its timestamp; the event keeps no other time). */
    default long getEnqueueTime() {
        return getTimestamp();
    }

    default void setEnqueueTime(long time) {
        setTimestamp(time);
    }

    default int getCategory() {
        return 0;
    }

    default int getFormat() {
        return 0;
    }

    default int getLevel() {
        return 0;
    }

    /** 0: sent with others in a batch; else alone. */
    default int getMode() {
        return 0;
    }

    default int getSubType() {
        return 0;
    }
}
