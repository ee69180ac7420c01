/*
 * Holds the reporter's process-wide state in static fields that init replaces and the getters
 * read. init stores the application context and a new AppInfoProvider built from the host's
 * ReportConfig. Params, Settings and Prefs are single shared holders, and Prefs is created on the
 * first getPrefs. Before init runs, getAppContext falls back to TTAppContextHolder and storage
 * holds a provider without a config.
 */
package com.bytedance.vf.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.telemetry.collect.AppInfoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The crash and stats reporter's state: the app, the host's config and filters, its preferences. */
public final class SdkContext {
    private static volatile Context appContext;
    /**
     * Starts as a provider with no config, so addParams and getSdkStorage work before init. init
     * replaces it, and params added to the old provider are not carried over.
     */
    private static volatile AppInfoProvider storage = new AppInfoProvider(null);
    private static final Params PARAMS = new Params();
    private static final Settings SETTINGS = new Settings();
    private static volatile Prefs prefs;

    private SdkContext() {
    }

    static void init(Context context, ReportConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        storage = new AppInfoProvider(config);
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : TTAppContextHolder.getContext();
    }

    public static Params getParams() {
        return PARAMS;
    }

    public static AppInfoProvider getSdkStorage() {
        return storage;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static Prefs getPrefs() {
        if (prefs == null) {
            synchronized (SdkContext.class) {
                if (prefs == null) {
                    // Double-checked on the volatile field so the preferences object is made once.
                    // It goes through getAppContext, so a getPrefs before init opens the file with
                    // TTAppContextHolder's context.
                    prefs = new Prefs(getAppContext().getSharedPreferences("vf_report", Context.MODE_PRIVATE));
                }
            }
        }
        return prefs;
    }

    /** The filters and listeners the host added. */
    public static final class Params {
        private volatile CrashFilter crashFilter;
        private final List<Object> crashCallbacks = new ArrayList<>();
        private final List<Object> plugins = new ArrayList<>();

        public CrashFilter getCrashFilter() {
            return crashFilter;
        }

        void setCrashFilter(CrashFilter filter) {
            crashFilter = filter;
        }

        public List<Object> getCrashCallbacks() {
            return crashCallbacks;
        }

        public List<Object> getPlugins() {
            return plugins;
        }
    }

    public static final class Settings {
        public boolean isDebug() {
            return com.bytedance.sdk.component.utils.Logger2.isDebug();
        }
    }

    /** The reporter's own preferences: the session token among them. */
    public static final class Prefs {
        private static final String KEY_TOKEN = "session_token";
        private final SharedPreferences preferences;

        Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public Map<String, Object> getAll() {
            // Returns a copy, so callers can change the result without touching the stored
            // preferences.
            return new java.util.HashMap<String, Object>(preferences.getAll());
        }

        public String getToken() {
            return preferences.getString(KEY_TOKEN, null);
        }

        public void save(String token) {
            // apply changes the in-memory value at once and writes to disk in the background. A
            // null token removes the key.
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
    }
}
