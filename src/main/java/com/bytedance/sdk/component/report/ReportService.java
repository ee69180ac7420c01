package com.bytedance.sdk.component.report;

import org.json.JSONObject;

/** Reports an SDK-internal event (slow task, storage or network failure); found through AutoService. */
public interface ReportService {
    void report(String event, JSONObject data);

    void report(String event, JSONObject data, Throwable error);
}
