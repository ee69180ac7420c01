/*
 * Reads instance fields and writes static fields by name through reflection. The search covers the
 * class and its superclasses and uses the nearest declaration. If no declaration is found, it
 * throws NoSuchFieldException with the class and field name.
 */
package com.bytedance.pangle.util;

import java.lang.reflect.Field;

public final class FieldUtils {
    private FieldUtils() {
    }

    private static Field find(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    public static Object readField(Object target, String name) throws Exception {
        // The search starts at the object's runtime class, so a field declared on a subclass is
        // found even through a supertype reference. A null target throws NullPointerException.
        return find(target.getClass(), name).get(target);
    }

    /** Sets a static field. */
    public static void writeField(Class<?> type, String name, Object value) throws Exception {
        // The null receiver works only for a static field. An instance field set this way throws
        // NullPointerException.
        find(type, name).set(null, value);
    }
}
