package com.veldalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.common.locator.MapProvider;
import app.ads.callback.LifecycleListener;
import app.sdk.network.HttpManager;

public final class ProbeModuleRegistry implements MapProvider {
    
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<Class, SparseArray<Object>>();
    
    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new HttpManager());
        serviceMap.put(LifecycleListener.class, array);
    }
    
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return serviceMap;
    }
}
