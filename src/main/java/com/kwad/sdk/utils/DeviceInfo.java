/*
 * Most getters read Build, Locale or Runtime directly and need no context; the screen getters
 * delegate to AppUtils, while memory, battery and packages go through system services.
 */
package com.kwad.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the device: model, system, screen, memory, battery and installed packages.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsName() {
        return "Android";
    }

    public static int getCpuCount() {
        // Counts the processors available to this runtime, which can be fewer than the cores the
        // device has.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Language plus country and variant, e.g. "en_US", where getLanguage gives only "en".
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        // The API level, for example 33, not the release string that getSystemVersion returns.
        return Build.VERSION.SDK_INT;
    }

    /** The serial is not readable by apps on current systems: empty. */
    public static String getDeviceSn() {
        return "";
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return AppUtils.getScreenHeight(context);
    }

    public static long getTotalMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Total RAM in bytes; 0 is returned only when the ActivityManager is missing.
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /** The battery level in percent, or -1 when unknown. */
    public static int getBatteryLevel(Context context) {
        // A null receiver registers nothing and just returns the last sticky battery broadcast, or
        // null when there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the raw level to percent with integer division, e.g. level 3 of scale 4 gives 75;
        // a negative level or a non-positive scale gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static List<String> getInstalledPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        // On Android 11 and later the list holds only packages visible to this app.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
