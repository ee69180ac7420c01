package com.renririo;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.common.locator.MapProvider;
import app.ads.callback.SessionListener;
import app.core.analytics.service.AttributionListenerImpl;

public final class ComponentMap implements MapProvider {
    private static final HashMap<Class, SparseArray<Object>> MAP = new HashMap<>();

    static {
        //归属类型，组件ID，实现类
        {
            {
                SparseArray<Object> targetArray = new SparseArray<>();
                targetArray.put(0, new AttributionListenerImpl());
                MAP.put(SessionListener.class, targetArray);
            }
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return MAP;
    }
}
