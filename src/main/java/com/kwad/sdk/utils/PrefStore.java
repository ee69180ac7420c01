/*
 * Typed getters and setters reach SharedPreferences by file name through PreferenceHelper, and the
 * named values live in two files: ids in the device file, frequency records and the push time in
 * the SDK file. Reads fall back to the default when no preferences are available, and writes are
 * then dropped; writes use apply, so they reach memory at once and disk later.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Values the SDK keeps between runs: by file and key, and the named ones (ids, frequency records).
 */
public final class PrefStore {
    /**
     * Holds the interstitial frequency records and the last push-ad show time.
     */
    private static final String SDK_FILE = "ksadsdk_pref";
    /**
     * Holds the egid values, the egid time, the sn and the uuid.
     */
    private static final String DEVICE_FILE = "ksadsdk_device";

    private PrefStore() {
    }

    private static SharedPreferences prefs(String file) {
        return PreferenceHelper.getSharedPreferences(file);
    }

    private static SharedPreferences prefs(Context context, String file) {
        // With a null context the file comes from PreferenceHelper; otherwise it is opened in
        // private mode through the given context.
        return context == null ? prefs(file) : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int defaultValue) {
        SharedPreferences sp = prefs(file);
        // A null SharedPreferences means the store is not available, so the caller's default comes
        // back.
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }

    public static void putInt(String file, String key, int value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(String file, String key, long defaultValue) {
        SharedPreferences sp = prefs(file);
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    public static void putLong(String file, String key, long value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        SharedPreferences sp = prefs(file);
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static String getString(String file, String key, String defaultValue) {
        SharedPreferences sp = prefs(file);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static void putString(String file, String key, String value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private static String get(Context context, String key) {
        SharedPreferences sp = prefs(context, DEVICE_FILE);
        // Unknown device keys and an unavailable store both read as an empty string.
        return sp == null ? "" : sp.getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        SharedPreferences sp = prefs(context, DEVICE_FILE);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getEgid(Context context) {
        return get(context, "egid");
    }

    public static void saveEgid(Context context, String egid) {
        put(context, "egid", egid);
    }

    public static String getDfpEgid(Context context) {
        return get(context, "dfp_egid");
    }

    public static void saveDfpEgid(Context context, String egid) {
        put(context, "dfp_egid", egid);
    }

    public static long getEgidTime(Context context) {
        SharedPreferences sp = prefs(context, DEVICE_FILE);
        // 0 stands for no saved time.
        return sp == null ? 0L : sp.getLong("egid_time", 0L);
    }

    public static void saveEgidTime(Context context, long time) {
        SharedPreferences sp = prefs(context, DEVICE_FILE);
        if (sp != null) {
            sp.edit().putLong("egid_time", time).apply();
        }
    }

    public static String getSavedSn(Context context) {
        return get(context, "sn");
    }

    public static void saveSn(Context context, String sn) {
        put(context, "sn", sn);
    }

    /** A random id made once and kept. */
    public static String getUuid() {
        // Read through the PreferenceHelper path, not through a context.
        String uuid = getString(DEVICE_FILE, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply updates the in-memory copy at once, so later calls in this process see the
            // same id before it reaches disk.
            putString(DEVICE_FILE, "uuid", uuid);
        }
        return uuid;
    }

    public static String readInterstitialFrequency() {
        return getString(SDK_FILE, "interstitial_frequency", "");
    }

    public static void saveInterstitialFrequency(Context context, String json) {
        // Stored as a raw JSON string; parsing is left to the reader.
        putString(SDK_FILE, "interstitial_frequency", json);
    }

    public static String readInterstitialDailyShow() {
        return getString(SDK_FILE, "interstitial_daily_show", "");
    }

    public static void saveInterstitialDailyShow(Context context, String json) {
        putString(SDK_FILE, "interstitial_daily_show", json);
    }

    public static long getLastAdPushTime() {
        // 0 is returned until a time has been saved.
        return getLong(SDK_FILE, "last_push_ad_show_time", 0L);
    }

    public static void setLastPushAdShowTime(long time) {
        putLong(SDK_FILE, "last_push_ad_show_time", time);
    }
}
