package com.bytedance.sdk.component.panglearmor.sensor;

import org.json.JSONObject;

import java.util.LinkedList;

/** The sensor records of the last day, oldest first, each with its type and time. */
public final class RecordStore {
    private static final RecordStore INSTANCE = new RecordStore();
    private static final long KEEP_MS = 24L * 60 * 60 * 1000;
    private static final String KEY_TIME = "record_time";
    private static final String KEY_TYPE = "record_type";
    private final LinkedList<JSONObject> records = new LinkedList<>();

    private RecordStore() {
    }

    public static RecordStore getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(JSONObject record, String type) {
        long now = System.currentTimeMillis();
        try {
            record.put(KEY_TIME, now);
            record.put(KEY_TYPE, type);
        } catch (Exception ignored) {
        }
        records.addLast(record);
        while (!records.isEmpty() && now - records.getFirst().optLong(KEY_TIME) > KEEP_MS) {
            records.removeFirst();
        }
    }

    /** A change of the connection (its DeviceUtils.NETWORK_* type), kept as a "network" record. */
    public void recordNetworkState(int networkType) {
        JSONObject record = new JSONObject();
        try {
            record.put("network", networkType);
        } catch (Exception ignored) {
        }
        addRecord(record, "network");
    }

    /** A system broadcast the SDK saw (its action), kept as an "action" record. */
    public void recordAction(String action) {
        JSONObject record = new JSONObject();
        try {
            record.put("action", action);
        } catch (Exception ignored) {
        }
        addRecord(record, "action");
    }

    /** The records of one type. */
    public synchronized LinkedList<JSONObject> getRecords(String type) {
        LinkedList<JSONObject> out = new LinkedList<>();
        for (JSONObject record : records) {
            if (type != null && type.equals(record.optString(KEY_TYPE))) {
                out.add(record);
            }
        }
        return out;
    }

    /** The records of the last windowMs milliseconds (all of them for 0). */
    public synchronized LinkedList<JSONObject> getRecordsSince(long windowMs) {
        long since = windowMs <= 0 ? Long.MIN_VALUE : System.currentTimeMillis() - windowMs;
        LinkedList<JSONObject> out = new LinkedList<>();
        for (JSONObject record : records) {
            if (record.optLong(KEY_TIME) >= since) {
                out.add(record);
            }
        }
        return out;
    }
}
