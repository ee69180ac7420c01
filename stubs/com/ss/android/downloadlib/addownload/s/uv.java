package com.ss.android.downloadlib.addownload.s;

import com.ss.android.s.vf.s.s;
import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** What is known of an installed package's download: its record's extra JSON. */
public class uv {
    private final s record;

    public uv(s record) {
        this.record = record;
    }

    public JSONObject vf() {
        return record != null ? record.uv() : null;
    }
}
