package com.bytedance.telemetry.collect;

import com.bytedance.vf.core.ReportConfig;

import java.util.HashMap;
import java.util.Map;

/** The host's report parameters, as its ReportConfig gives them. */
public class AppInfoProvider {
    private final ReportConfig config;
    private final Map<String, Object> extra = new HashMap<>();
    private volatile Map<String, Object> cached;

    public AppInfoProvider(ReportConfig config) {
        this.config = config;
    }

    public synchronized void addParams(Map<String, ?> params) {
        if (params != null) {
            extra.putAll(params);
            cached = null;
        }
    }

    /** Common and device parameters of the host, with those added later. */
    public synchronized Map<String, Object> collectParams() {
        Map<String, Object> all = new HashMap<>();
        if (config != null) {
            if (config.getCommonParams() != null) {
                all.putAll(config.getCommonParams());
            }
            if (config.getDeviceParams() != null) {
                all.putAll(config.getDeviceParams());
            }
        }
        all.putAll(extra);
        cached = all;
        return all;
    }

    public Map<String, Object> getCachedParams() {
        Map<String, Object> params = cached;
        return params != null ? params : collectParams();
    }

    public Map<String, Object> getAll() {
        return new HashMap<>(getCachedParams());
    }

    /** The app id the reports go under. */
    public String getKey() {
        return config == null ? null : config.getAppId();
    }

    /** The host's current session id. */
    public String getAppKey() {
        return config == null ? null : config.getSessionId();
    }
}
