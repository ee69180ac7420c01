/*
 * Reads the level and charging state fresh on every call from the sticky ACTION_BATTERY_CHANGED
 * intent; nothing is cached and no receiver is kept.
 */
package com.bytedance.telemetry.collect.collector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** The battery level and charging state, read from the sticky battery broadcast. */
public class BatteryMonitor {
    private final Context context;

    public BatteryMonitor(Context context) {
        this.context = context;
    }

    private Intent batteryIntent() {
        try {
            // With a null receiver nothing is registered and the last sticky broadcast is
            // returned. Any failure gives null, which both readers treat as unknown.
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable t) {
            return null;
        }
    }

    /** Percent, or -1 when unknown. */
    public int getLevel() {
        Intent intent = batteryIntent();
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the level to a percent, so level 45 on scale 50 gives 90. A missing or negative
        // level, or a scale of zero or less, gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public boolean isCharging() {
        Intent intent = batteryIntent();
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
