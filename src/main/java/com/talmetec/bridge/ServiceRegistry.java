/*
 * Static registry that maps the CancelCallback class to a SparseArray holding one PayServiceImpl
 * at key 0. getMap returns the shared static map itself, so any caller's changes are seen by all.
 */
package com.talmetec.bridge;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.common.locator.MapProvider;
import app.ads.callback.CancelCallback;
import pay.sdk.service.impl.PayServiceImpl;

public final class ServiceRegistry implements MapProvider {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return services;
    }

    static {
        SparseArray<Object> impls = new SparseArray<>();
        impls.put(0, new PayServiceImpl());
        services.put(CancelCallback.class, impls);
    }
}
