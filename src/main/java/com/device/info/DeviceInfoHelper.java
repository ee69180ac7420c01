/*
 * Answers static queries about the install, the device and its network, using the Application from
 * AppState. When that Application or a system service is missing, it returns "", 0 or -1 instead
 * of throwing. Kept values live in one SharedPreferences file: storedId creates a random UUID on
 * first read and saves it, stored and storedInt only read with a default, and setProperty writes
 * strings. Several public methods are plain aliases of another method, so changing the underlying
 * method changes every alias.
 */
package com.device.info;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.util.AppState;

/**
 * What the app and its ad layer ask about the device and the install: ids, network, screen, battery,
 * channel, and a few values kept on the device. Everything is read from Android itself; the app's own ids
 * (the OAID stand-in, the device UUID) are made once and kept in the app's preferences.
 */
public final class DeviceInfoHelper {
    /**
     * Every kept value goes through this file name; changing it makes all existing ids and
     * switches unreadable.
     */
    private static final String PREFS = "device_info";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_ADS_ENABLED = "ads_enabled";
    private static final String KEY_FLOAT_SWITCH = "float_switch";
    private static final String KEY_SPLASH_LIMIT = "splash_limit";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String CHANNEL_META = "CHANNEL";

    private DeviceInfoHelper() {
    }

    private static Application app() {
        return AppState.getApplication();
    }

    /**
     * Null when there is no Application, so every caller checks for null before reading or
     * writing.
     */
    private static SharedPreferences prefs() {
        Application app = app();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String stored(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    private static int storedInt(String key, int def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getInt(key, def);
    }

    /**
     * Returns the id kept under key, or creates a random UUID string on the first call and saves
     * it with apply. Later calls see the same value in memory even before the write reaches disk.
     * Without an Application it returns "" and saves nothing.
     */
    private static String storedId(String key) {
        SharedPreferences p = prefs();
        if (p == null) {
            return "";
        }
        String id = p.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString(key, id).apply();
        }
        return id;
    }

    // ---- install -------------------------------------------------------------------------------------

    /** The channel the app was shipped through (its manifest's CHANNEL meta-data), or "". */
    public static String resolveSource() {
        Application app = app();
        if (app == null) {
            return "";
        }
        try {
            // The GET_META_DATA flag is needed to fill info.metaData; without it the bundle would
            // be null and the channel would read as "".
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // String.valueOf keeps a numeric channel usable: meta-data written as 100 comes back
            // as an Integer and is returned as "100".
            Object value = meta != null ? meta.get(CHANNEL_META) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * getChannel and getChannelName both delegate to resolveSource and return the same value.
     */
    public static String getChannel() {
        return resolveSource();
    }

    public static String getChannelName() {
        return resolveSource();
    }

    public static String getPackageName() {
        Application app = app();
        return app == null ? "" : app.getPackageName();
    }

    public static String getVersionName() {
        Application app = app();
        if (app == null) {
            return "";
        }
        try {
            // Flags of 0 are enough because only versionName is read; a null versionName gives "".
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppLabel() {
        Application app = app();
        // loadLabel returns a CharSequence, so String.valueOf turns it into plain text.
        return app == null ? "" : String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    public static int getDebugMode() {
        return AppState.debuggable ? 1 : 0;
    }

    /** Whether one of the apps the ad layer looks for (named in the stored "special_app" value) is installed. */
    public static boolean hasSpecialApp() {
        Application app = app();
        // The package to look for comes from the kept preferences. An empty value skips the lookup
        // and returns false.
        String pkg = stored("special_app", "");
        if (app == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it was found.
            app.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's page in a market app; false when there is none. */
    public static boolean openMarket(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // would throw when no app handles the market URI.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    // ---- ids -------------------------------------------------------------------------------------------

    public static String getSettingsId() {
        Application app = app();
        if (app == null) {
            return "";
        }
        // Reads ANDROID_ID from secure settings; a null result becomes "", so callers never get
        // null.
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The app's anonymous device id in place of an OAID (no OAID service here): made once and kept. */
    public static String getOrCreateOaid() {
        // The value is kept under its own key, apart from KEY_UUID, so the two ids differ even
        // though both are random UUIDs made the same way.
        return storedId(KEY_OAID);
    }

    public static String getDeviceUuid() {
        return storedId(KEY_UUID);
    }

    /**
     * Delegates to getDeviceUuid, so both return the same kept UUID.
     */
    public static String getDeviceId() {
        return getDeviceUuid();
    }

    /** No advertising-id service here: "" (the callers fall back to other ids). */
    public static String getGaid() {
        return "";
    }

    public static String getMsaId() {
        return "";
    }

    /**
     * Delegates to getGaid, so it returns "" as well.
     */
    public static String fetchAdvertisingId() {
        return getGaid();
    }

    public static String getUserId() {
        return stored(KEY_USER_ID, "");
    }

    public static String getAccountId() {
        return stored(KEY_ACCOUNT_ID, "");
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        // On newer Android releases apps get Build.UNKNOWN here instead of the real serial. The
        // null check only turns a missing field into "".
        return Build.SERIAL != null ? Build.SERIAL : "";
    }

    public static String querySerialNumber() {
        return getSerial();
    }

    public static String getSystemProperty(String key) {
        // A null or empty key returns the build fingerprint. Any other key reads a Java system
        // property, not an Android one, and a missing property gives "".
        String value = TextUtils.isEmpty(key) ? Build.FINGERPRINT : System.getProperty(key);
        return value != null ? value : "";
    }

    public static long getBootTimeMillis() {
        // Wall-clock time minus the time since boot gives the moment of boot. For example, now at
        // 1,000,000 ms with 250,000 ms since boot gives 750,000. The result moves if the wall
        // clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Whether the device is rooted: 1 when an su binary is found, else 0. */
    public static int getRootStatus() {
        // Only these three fixed paths are checked; the first one that exists returns 1, and an su
        // binary anywhere else is not seen.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new java.io.File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    // ---- network ---------------------------------------------------------------------------------------

    /** The Wi-Fi MAC address, or "" when the system does not give it. */
    public static String getNetworkAddress() {
        try {
            // Any exception while listing the interfaces ends in the "" returned below.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // The first interface named wlan0 decides the result: if it has no hardware
                // address, the method returns "" without looking at other interfaces.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two upper-case hex digits, and the digits are joined by
                    // colons. %X formats a negative byte by its unsigned value, so six bytes
                    // always give a 17-character string.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        return "";
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public static int getNetworkType() {
        Application app = app();
        if (app == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Null capabilities are treated as no network (0).
        if (caps == null) {
            return 0;
        }
        // Wi-Fi is tested before cellular, so a network with both transports reports 1. Ethernet
        // or any other transport with neither falls through to 3.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 2;
        }
        return 3;
    }

    public static int getConnectionType() {
        return getNetworkType();
    }

    public static String getConnectionStatus() {
        // Any code other than 1, 2 or 3, including 0, maps to "none".
        switch (getNetworkType()) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                return "none";
        }
    }

    /** The SSID is not read without location permission here: "". */
    public static String getWifiSsid() {
        return "";
    }

    public static String getCountryCode() {
        // Uses the country of the default locale, not of the SIM or the network; it is "" when the
        // locale has no country.
        return Locale.getDefault().getCountry();
    }

    // ---- device state ----------------------------------------------------------------------------------

    /** 1 when the screen is on, 0 when it is off. */
    public static int getScreenState() {
        Application app = app();
        PowerManager pm = app == null ? null : (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager also counts as on (1), so 0 only means the system reported the
        // screen as non-interactive.
        return pm == null || pm.isInteractive() ? 1 : 0;
    }

    /** The class name of the app's top activity, or "". */
    public static String getTopActivityName() {
        Application app = app();
        ActivityManager am = app == null ? null : (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        // getAppTasks lists only this app's own tasks; the top activity of the first listed task
        // is used.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ComponentName top = tasks.get(0).getTaskInfo().topActivity;
        return top != null ? top.getClassName() : "";
    }

    public static int getBatteryLevel() {
        Application app = app();
        BatteryManager bm = app == null ? null : (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Reads the capacity percent from BatteryManager, or -1 when the service is missing.
        // getIntProperty returns Integer.MIN_VALUE when the device does not support the property.
        return bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getBatteryLevel2() {
        Application app = app();
        BatteryManager bm = app == null ? null : (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Returns the charging state as 1 or 0, not a level; a missing service gives 0.
        return bm == null ? 0 : (bm.isCharging() ? 1 : 0);
    }

    // ---- kept values -----------------------------------------------------------------------------------

    /** Whether ads may be shown on this install (kept switch, on unless turned off): 1 or 0. */
    public static int BMWsvFAezRdUBeo() {
        // The default of 1 keeps ads on when nothing was stored and also when there is no
        // Application.
        return storedInt(KEY_ADS_ENABLED, 1);
    }

    /** The float-window switch (kept, 0 unless set). */
    public static int getStoredInt2() {
        return storedInt(KEY_FLOAT_SWITCH, 0);
    }

    /** The splash limit switch (kept, 0 unless set). */
    public static int getStoredInt3() {
        return storedInt(KEY_SPLASH_LIMIT, 0);
    }

    /**
     * Reads the same file as every kept value here, so any key can be read through it, including
     * "special_app" or the stored ids.
     */
    public static String getProperty(String key, String def) {
        return stored(key, def);
    }

    /**
     * Apart from storedId, this is the only writer in this class. apply writes in the background,
     * and without an Application the value is dropped.
     */
    public static void setProperty(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    /** A value of the remote configuration as it was kept on the device, else the default. */
    public static String getRemoteValue(String key, String def) {
        // Uses the same lookup as getProperty, so it returns only what was stored locally under
        // that key.
        return stored(key, def);
    }

    public static String getMapValue(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        // A null map, a missing key or a null value all give ""; anything else is turned into
        // text, so 5 becomes "5".
        return value != null ? String.valueOf(value) : "";
    }

    public static String formatTime(long time, String pattern) {
        try {
            // A new SimpleDateFormat is made for each call, so no instance is shared between
            // threads. An invalid pattern throws IllegalArgumentException, and then the raw
            // milliseconds are returned as text, so 1500 becomes "1500".
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (IllegalArgumentException e) {
            return String.valueOf(time);
        }
    }
}
