package com.ss.android.downloadlib.addownload.s;

import com.ss.android.s.vf.s.s;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
// The downloads' records by model id; a model with none has an empty record.
public class x {
    private static final x INSTANCE = new x();
    private final Map<Long, s> records = new ConcurrentHashMap<>();

    public static x vf() {
        return INSTANCE;
    }

    public void vf(long modelId, s record) {
        records.put(modelId, record);
    }

    public s qv(long modelId) {
        s record = records.get(modelId);
        return record != null ? record : new s(null);
    }

    /** The record of the download that installs this package, or null. */
    public s vf(String packageName) {
        for (s record : records.values()) {
            if (packageName != null && packageName.equals(record.packageName)) {
                return record;
            }
        }
        return null;
    }
}
