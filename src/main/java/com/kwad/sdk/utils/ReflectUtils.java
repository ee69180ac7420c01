/*
 * Turns reflection failures into null results, false or no effect, so callers test for null
 * instead of catching. Lookups by name start at the object's class and walk up its superclasses,
 * making the found member accessible. A Class passed as the target stands for the holder of static
 * members. The getField, setField and callMethod families share findField and findMethod. The
 * overloads that take a class name first resolve it with classForName, so an unknown name ends as
 * null. getContext reaches the running application through a static call on the framework's
 * activity thread class.
 */
package com.kwad.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection that answers null instead of throwing: fields and methods by name up the class chain.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Uses the caller's class loader and initializes the class, so its static initializers run on
     * the first lookup.
     */
    public static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Passes false for initialize, so the class is only loaded and its static initializers do not
     * run yet.
     */
    public static Class<?> findClass(String className, ClassLoader loader) {
        try {
            return Class.forName(className, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean classExists(String className) {
        return classForName(className) != null;
    }

    /**
     * Needs a no-argument constructor; a missing class, no such constructor, or a constructor that
     * throws all give null.
     */
    public static Object newInstance(String className) {
        try {
            Class<?> type = classForName(className);
            return type == null ? null : type.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Searches declared fields of any visibility, subclass first, so a subclass field hides a
     * superclass field of the same name; interfaces are not searched.
     */
    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The field's value on the object (a static field's when the object is a Class). */
    public static Object getField(Object target, String name) {
        if (target == null) {
            return null;
        }
        // When the target is a Class, only that class's own fields are looked up, not the fields
        // of java.lang.Class itself.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = findField(type, name);
        try {
            return field == null ? null : field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The value of a field of a field. */
    public static Object getField(Object target, String name, String innerName) {
        // A missing outer field gives null, which the inner call's null check turns into null
        // again.
        return getField(getField(target, name), innerName);
    }

    /** A static field's value of the class named. */
    public static Object getField(String className, String name) {
        return getField(classForName(className), name);
    }

    public static void setField(Object target, String name, Object value) {
        if (target == null) {
            return;
        }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = findField(type, name);
        try {
            if (field != null) {
                field.set(Modifier.isStatic(field.getModifiers()) ? null : target, value);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Matches on name and argument count only, not on types. With overloads of equal arity, the
     * first one the declared-methods array lists wins, and that order is not specified. For
     * example, call "f" with one argument on a class with f(int) and f(String): either may be
     * picked, and a wrong pick fails in invoke and yields null.
     */
    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    /** Calls the method of that name and argument count on the object (a static one when it is a Class). */
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Method method = findMethod(type, name, args);
        try {
            // Wrapped primitives are unboxed by invoke. A void method also returns null, so null
            // alone does not tell success from failure.
            return method == null ? null : method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String name, Object... args) {
        return callMethod(target, name, args);
    }

    public static Object callStaticMethod(Class<?> type, String name, Object... args) {
        return callMethod(type, name, args);
    }

    public static Object invokeStaticMethod(String className, String name, Object... args) {
        return callMethod(classForName(className), name, args);
    }

    /** The running application, as the framework's activity thread holds it. */
    public static Context getContext() {
        // Gives null when the class or the method cannot be found.
        return (Context) invokeStaticMethod("android.app.ActivityThread", "currentApplication");
    }
}
