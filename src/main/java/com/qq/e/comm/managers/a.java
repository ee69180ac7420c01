package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.plugin.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The GDT SDK's manager: the app id it was started with, whether it is started, and the plugin that
 * serves its ads. {@link #g} runs the SDK's background work.
 */
public final class a {
    public static final ExecutorService g = Executors.newSingleThreadExecutor();
    private static final a INSTANCE = new a();

    private final PluginManager pluginManager = new PluginManager();
    private volatile Context context;
    private volatile String appId = "";
    private volatile boolean started;

    private a() {
    }

    public static a b() {
        return INSTANCE;
    }

    /** Keeps the app's context and id; the SDK starts with {@link #start()}. */
    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId != null ? appId : "";
    }

    /** Starts the SDK: false when it was not initialised or its plugin cannot be loaded. */
    public boolean start() {
        started = context != null && pluginManager.getPOFactory() != null;
        return started;
    }

    /** The app id. */
    public String a() {
        return appId;
    }

    /** The plugin manager. */
    public PluginManager c() {
        return pluginManager;
    }

    /** Whether the SDK is started. */
    public boolean d() {
        return started;
    }

    public Context getContext() {
        return context;
    }
}
