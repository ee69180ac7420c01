/*
 * Supplies a fixed service map to a locator with three keys: LifecycleListener maps to an
 * HttpManager, LifecycleHook to a FloatServiceImpl, and LifecycleObserver2 to a
 * LifecycleServiceImpl. Each instance sits at index 0 of its own SparseArray and is created once
 * when the class loads.
 */
package com.veldalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.common.locator.MapProvider;
import app.ads.callback.LifecycleListener;
import app.sdk.network.HttpManager;
import analytics.api.LifecycleServiceImpl;
import app.ads.callback.LifecycleHook;
import app.ads.callback.LifecycleObserver2;
import app.modules.ad.service.FloatServiceImpl;

public final class ProbeModuleRegistry implements MapProvider {
    
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<Class, SparseArray<Object>>();
    
    static {
        // Each key needs its own SparseArray, because every entry uses index 0 and sharing one
        // array would let later puts overwrite earlier ones.
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new HttpManager());
        serviceMap.put(LifecycleListener.class, array);
        // the ad and analytics modules' @ServiceImpl lifecycle services, under the ServiceLocator types they implement
        SparseArray<Object> hooks = new SparseArray<>();
        hooks.put(0, new FloatServiceImpl());
        serviceMap.put(LifecycleHook.class, hooks);
        SparseArray<Object> observers = new SparseArray<>();
        observers.put(0, new LifecycleServiceImpl());
        serviceMap.put(LifecycleObserver2.class, observers);
    }
    
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the same mutable map on every call, so changes made by one caller are visible to
        // all.
        return serviceMap;
    }
}
