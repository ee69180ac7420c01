package com.kwad.sdk.service;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.service.api.ErrorCollectService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's services by type, registered at init, and the contexts it runs with.
 */
public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static Context context;

    private ServiceProvider() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static <T> void put(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    /** The context the SDK runs with (the host's application context here: no plugin context wraps it). */
    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    /** Hands an exception the SDK caught to the error collector, or logs it before init. */
    public static void reportSdkCaughtException(Throwable throwable) {
        ErrorCollectService collector = get(ErrorCollectService.class);
        if (collector != null) {
            collector.gatherException(throwable);
        } else {
            Log.w("ServiceProvider", throwable);
        }
    }
}
