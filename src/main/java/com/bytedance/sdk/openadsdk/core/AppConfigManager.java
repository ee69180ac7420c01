/*
 * Holds the context, the request callbacks and the thread-pool settings JSON, each read through a
 * getter. The context and callbacks are static fields shared by everything. The thread-pool
 * settings belong to an instance, and getInstance() returns the single one.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import org.json.JSONObject;

public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private static AdRequestCallbacks adRequestCallbacks;
    private static Context context;
    private JSONObject threadPoolSettings;

    public static AdRequestCallbacks getAdRequestCallbacks() {
        return adRequestCallbacks;
    }

    public static Context getContext() {
        return context;
    }

    public static com.bytedance.sdk.openadsdk.core.AppConfigManager getInstance() {
        return INSTANCE;
    }

    public static void getSettings() {
    }

    public JSONObject getThreadPoolSettings() {
        // Gives the settings object itself, not a copy, so changes made through it affect every
        // caller.
        return threadPoolSettings;
    }

    public void request(JSONObject p0, Object p1) {
    }
}
