/*
 * Wraps one MonitorConfig, the type BlockMonitor.startMonitor takes, as a JSON model; it starts
 * null.
 */
package com.kwad.sdk.crash.online.monitor.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CrashMonitorParams extends ResponseModel {
    public MonitorConfig monitorConfig;
}
