package com.bytedance.sdk.component.adexpress.template.config;

import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.provider.ContextHolder;
import com.bytedance.sdk.component.net.ComponentClient;

import java.util.concurrent.TimeUnit;

/**
 * The express-ad layer's link to the SDK it runs in: the SDK's side ({@link AdManager}: id, context, main
 * handler, template settings), the cache limits ({@link ManagerConfig}) and the network client of template
 * downloads. The SDK side exists once the SDK has its application context.
 */
public class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();
    private final ManagerConfig config = new ManagerConfig();
    private volatile AdManager adManager;
    private volatile ComponentClient netClient;

    public static AdManagerHolder getInstance() {
        return INSTANCE;
    }

    public AdManager getAdManager() {
        if (adManager == null && ContextHolder.getContext() != null) {
            synchronized (this) {
                if (adManager == null) {
                    adManager = new AdManager(ContextHolder.getContext());
                }
            }
        }
        return adManager;
    }

    public ManagerConfig getConfig() {
        return config;
    }

    public ComponentClient getNetClient() {
        if (netClient == null) {
            synchronized (this) {
                if (netClient == null) {
                    netClient = new ComponentClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return netClient;
    }

    /** Template download progress goes to the SDK side. */
    public AdManager getProgressCallback() {
        return getAdManager();
    }

    /**
     * The SDK's template table. Its name, columns and selections are hidden strings in {@code TemplateDbCache},
     * so no table here can answer them: the database stays closed and the template metas live in that
     * class's in-memory cache.
     */
    public SQLiteDatabase getDatabase() {
        return null;
    }

    /** The SDK's index of cached templates: the SDK's ad cache keeps it. */
    public CacheIndex getCacheIndex() {
        return com.bytedance.sdk.openadsdk.core.config.AdCache.getInstance();
    }
}
