package com.bytedance.pangle.util;

import java.lang.reflect.Method;

public final class MethodUtils {
    private MethodUtils() {
    }

    /** Calls a static method without arguments, declared on the class or a superclass (any visibility). */
    public static Object invokeStaticMethod(Class<?> type, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(null);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
