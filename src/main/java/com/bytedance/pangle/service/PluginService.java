/*
 * Base class for a plugin's service. attach stores the owning Plugin for getPlugin to return. The
 * lifecycle methods have empty or fixed defaults, and only onBind must be implemented.
 */
package com.bytedance.pangle.service;

import android.content.Intent;
import android.os.IBinder;

import com.bytedance.pangle.plugin.Plugin;

/** A service class of a plugin, run by the host's ServiceProxy. */
public abstract class PluginService {
    private Plugin plugin;

    public void attach(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns null until attach has been called.
     */
    public Plugin getPlugin() {
        return plugin;
    }

    public void onCreate() {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    public abstract IBinder onBind(Intent intent);

    public boolean onUnbind(Intent intent) {
        return false;
    }

    public void onDestroy() {
    }
}
