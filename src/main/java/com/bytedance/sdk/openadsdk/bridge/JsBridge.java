package com.bytedance.sdk.openadsdk.bridge;

import java.lang.reflect.Method;

public interface JsBridge {
    default Object call(int p0, Object[] p1) {
        return null;
    }

    void register(int p0, Method p1);

    void setTarget(Object p0);
}
