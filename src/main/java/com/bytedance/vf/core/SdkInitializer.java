package com.bytedance.vf.core;

import android.content.Context;

import com.bytedance.crash.core.handler.CrashHandler;
import com.bytedance.vf.device.DeviceInfo;
import com.bytedance.vf.device.ReportTask;

import java.util.Map;

/** Starts the crash and stats reporter for a host: its config, its crash filter, the crash handler. */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context, ReportConfig config) {
        SdkContext.init(context, config);
        CrashHandler.getInstance();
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
