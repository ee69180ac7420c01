package com.bytedance.vf.core;

import java.util.Locale;

/** The kinds of report: Java crash, ANR, activity and device statistics. */
public enum AppConfig {
    INSTANCE, ANR, ACTIVITY_STATS, DEVICE_STATS;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }

    /** The id the report type goes under: its name. */
    public String getId() {
        return getName();
    }
}
