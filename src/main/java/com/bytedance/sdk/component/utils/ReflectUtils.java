package com.bytedance.sdk.component.utils;

import java.lang.reflect.Method;

/** Finds a method of a class that may be missing from the app (optional SDKs), or null. */
public class ReflectUtils {
    public static Method findMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
