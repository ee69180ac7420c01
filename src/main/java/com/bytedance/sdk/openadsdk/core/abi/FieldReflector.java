package com.bytedance.sdk.openadsdk.core.abi;

import java.lang.reflect.Field;

/** Reads a field of an object by name, searching its class and superclasses. */
public class FieldReflector {
    public static String readFieldByName(Object target, String name) {
        Object value = getFieldValue(target, name, null, null);
        return value != null ? String.valueOf(value) : null;
    }

    /** The first of the two named fields the object has; {@code defValue} when it has neither. */
    public static Object getFieldValue(Object target, String name, String altName, Object defValue) {
        if (target == null) {
            return defValue;
        }
        for (String n : new String[]{name, altName}) {
            if (n == null) {
                continue;
            }
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(n);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return defValue;
                }
            }
        }
        return defValue;
    }
}
