package com.bytedance.vf.core;

import java.util.List;
import java.util.Map;

/** What the host tells the crash and stats reporter about itself (given to SdkInitializer.init). */
public abstract class ReportConfig {
    public String getAppId() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public Map<String, Object> getCommonParams() {
        return null;
    }

    public Map<String, Object> getDeviceParams() {
        return null;
    }

    public Map<String, Integer> getCountMap() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public List<String> getEventKeys() {
        return null;
    }
}
