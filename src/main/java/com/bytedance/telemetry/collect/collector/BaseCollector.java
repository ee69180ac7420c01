package com.bytedance.telemetry.collect.collector;

import android.content.Context;

import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.core.AppConfig;

/** Fills a report of one kind: the activity lifecycle and battery state, then what the subclass adds. */
public abstract class BaseCollector {
    public final AppConfig eventType;
    public final Context context;
    protected final ActivityLifecycleTracker lifecycleTracker;
    protected final BatteryMonitor batteryMonitor;

    public BaseCollector(AppConfig eventType, Context context, ActivityLifecycleTracker lifecycleTracker, BatteryMonitor batteryMonitor) {
        this.eventType = eventType;
        this.context = context;
        this.lifecycleTracker = lifecycleTracker;
        this.batteryMonitor = batteryMonitor;
    }

    /** The report config the device info carries: the kind of report sent. */
    public static String getReportConfig() {
        return "telemetry";
    }

    public ReportPayload collect(ReportPayload data) {
        if (lifecycleTracker != null) {
            data.addLifecycle(lifecycleTracker);
        }
        return data;
    }

    /** Battery level and charging state. */
    protected void addMetaFields(ReportPayload report) {
        if (batteryMonitor != null) {
            report.put("battery", batteryMonitor.getLevel());
            report.put("is_charging", batteryMonitor.isCharging() ? 1 : 0);
        }
    }
}
