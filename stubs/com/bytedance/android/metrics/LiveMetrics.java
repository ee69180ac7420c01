// Stand-in for the live-stream metrics library, which no registry serves: only the members the code calls.
package com.bytedance.android.metrics;

import java.util.Map;
import org.json.JSONObject;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class LiveMetrics {
    public static JSONObject filterParam(com.bytedance.android.metrics.LiveMetrics p0, Map<String,String> p1) {
        return null;
    }
}
