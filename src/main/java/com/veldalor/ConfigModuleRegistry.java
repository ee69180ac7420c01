/*
 * Supplies a fixed service map to a locator, holding one key, ActivityLifecycleAdapter, whose
 * SparseArray has a single AppLifecycleImpl at index 0, created once when the class loads.
 */
package com.veldalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.common.locator.MapProvider;
import app.ads.callback.ActivityLifecycleAdapter;
import app.pay.order.AppLifecycleImpl;

public final class ConfigModuleRegistry implements MapProvider {
    
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<Class, SparseArray<Object>>();
    
    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AppLifecycleImpl());
        serviceMap.put(ActivityLifecycleAdapter.class, array);
    }
    
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the shared static map itself, so any change a caller makes is seen by every
        // later caller.
        return serviceMap;
    }
}
