/*
 * Keeps install records in the app's private SharedPreferences file. There is one boolean per
 * package and version for installs and for finished dex optimisations, and one string per plugin
 * for signed names. Each call fetches the preferences again through Zeus.getAppApplication.
 * Without an application, reads give false or null and writes do nothing. Writes use apply, so the
 * value is in memory at once and reaches the disk later.
 */
package com.bytedance.pangle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.pangle.Zeus;

/** The plugin host's install records: installed versions, finished dex optimisations, signed names. */
public final class AssetParser {
    private static final AssetParser INSTANCE = new AssetParser();
    private static final String PREFS = "pangle_install_records";

    private AssetParser() {
    }

    public static AssetParser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = Zeus.getAppApplication();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasInstallRecord(String pkg, int version) {
        SharedPreferences prefs = prefs();
        // Keys join the prefix, package and version with underscores, so package a at version 1
        // gives installed_a_1. A missing key reads as false.
        return prefs != null && prefs.getBoolean("installed_" + pkg + "_" + version, false);
    }

    public void setInstalled(String pkg, int version, boolean installed) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean("installed_" + pkg + "_" + version, installed).apply();
        }
    }

    public void setDexOptDone(String pkg, int version, boolean done) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean("dexopt_" + pkg + "_" + version, done).apply();
        }
    }

    /** The package a plugin was installed under when it came signed, or null. */
    public String getSignedName(String pluginName) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString("signed_" + pluginName, null);
    }

    public void putSignedName(String pluginName, String pkg) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("signed_" + pluginName, pkg).apply();
        }
    }

    /**
     * Stored under last_signed_, separate from signed_, so this does not change what getSignedName
     * returns.
     */
    public void putLastSignedName(String pluginName, String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("last_signed_" + pluginName, key).apply();
        }
    }
}
