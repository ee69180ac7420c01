package com.bytedance.vf.core;

import android.app.Application;
import android.content.Context;

import com.bytedance.crash.core.handler.CrashHandler;
import com.bytedance.vf.anr.AnrMonitor;
import com.bytedance.vf.device.DeviceInfo;
import com.bytedance.vf.device.ReportTask;

import java.util.Map;

/** Starts the crash and stats reporter for a host: its config, its crash filter, the crash handler. */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    /** Starts the reporter: the crash handler when Java crashes are caught, the ANR watch when ANRs are. */
    public static void init(Context context, ReportConfig config, boolean catchCrashes, boolean watchAnr) {
        SdkContext.init(context, config);
        if (catchCrashes) {
            CrashHandler.getInstance();
        }
        if (watchAnr && context instanceof Application) {
            new AnrMonitor(context).startWatching2();
        }
    }

    public static void addEvent(CrashFilter filter) {
        SdkContext.getParams().setCrashFilter(filter);
    }

    public static void addParams(Map<String, ?> params) {
        SdkContext.getSdkStorage().addParams(params);
    }

    /** Uploads the device report now. */
    public static void report(ReportTask task) {
        DeviceInfo.upload(task);
    }
}
