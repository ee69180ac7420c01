/*
 * Returns an accessible reflective handle, or null instead of throwing. Fields and methods are
 * searched on the class and then up its superclass chain, stopping at the first declaration.
 * Constructors are looked up on the given class only, because constructors are not inherited.
 */
package com.bytedance.pangle.reflect2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Finds fields, methods and constructors declared on a class or its superclasses, made accessible. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Field getField(Class<?> type, String name) {
        // The walk goes from the given class up to Object, and the nearest declaration wins, so a
        // subclass field hides a superclass field of the same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Only the not-found exception is caught. A failure thrown by setAccessible
                // propagates to the caller.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // next superclass
            }
        }
        return null;
    }

    public static Method getMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // The parameter types must match the declaration exactly. An overload whose
                // parameter is a supertype of the given type is not chosen.
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // next superclass
            }
        }
        return null;
    }

    public static Constructor<?> getConstructor(Class<?> type, Class<?>... parameterTypes) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
