/*
 * Battery hooks for charging changes and for refreshing level or status; each method has an empty
 * body.
 */
package com.bytedance.sdk.openadsdk.battery.monitor;

import android.content.Context;

public class BatteryMonitor {
    public static void onChargingChanged(boolean p0) {
    }

    public static void refreshBatteryLevel(Context p0) {
    }

    public static void refreshBatteryStatus(Context p0) {
    }
}
