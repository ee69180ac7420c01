package com.bytedance.sdk.openadsdk.bridge;

import java.lang.reflect.Method;

/** A bridge whose calls are numbered: each number runs the method registered for it on the target. */
public interface JsBridge {
    <T> T call(int which, Object... param);

    void register(int which, Method method);

    void setTarget(Object target);
}
