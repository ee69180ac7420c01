/*
 * Caches reflective lookups of fields, methods and constructors in static maps keyed by strings
 * built from the class name, member name and parameter type names. Each getter reads its map under
 * a lock on that map and returns a hit after making it accessible. On a miss it delegates to
 * ReflectionUtils and stores only non-null results. A lookup that throws is logged and yields
 * null, so a missing member is looked up again on every call. A static initializer runs once
 * before first use and writes null into a static field of ReflectionUtils.
 */
package com.bytedance.pangle.reflect2;

import app.text.crypto.encoded.strings.StringCipher;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;
import com.strings.text.codec.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionCache {

    /**
     * HashMap is not thread-safe, so every read and write of each cache happens inside a block
     * synchronized on that map itself.
     */
    private static Map<String, Field> fieldCache = new HashMap<>();
    private static Map<String, Method> methodCache = new HashMap<>();
    private static Map<String, Constructor> constructorCache = new HashMap<>();
    private static Map<String, Class> classCache = new HashMap<>();

    static {
        try {
            // The target field name is decoded at runtime; any failure is reported and swallowed
            // so class initialization still completes.
            FieldUtils.writeField(ReflectionUtils.class, StringDecoder.decode(new byte[]{}, 159), null);


            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 177), StringCipher.decode(new byte[]{}, 211));
        } catch (Exception e) {
            ZeusLogger.errReport(StringCipher.decode(new byte[]{}, 73), StringCipher.decode(new byte[]{}, 72), e);
        }


    }

    private static String fieldKey(Class<?> clazz, String name) {
        // Key is the class name, a decoded separator, then the field name, so same-named fields of
        // different classes get separate entries.
        return clazz.getName() + StringCipher.decode(new byte[]{}, 97) + name;
    }

    public static Field getField(Class<?> clazz, String name) {
        Field field = null;
        String key = fieldKey(clazz, name);
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }
        // The same Field object is handed to every caller, so a hit re-enables access in case
        // another caller cleared the flag since it was stored.
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }

        try {
            field = ReflectionUtils.getField(clazz, name);
            if (field != null) {
                // Only non-null results are stored; two threads that miss at once may both query,
                // and the later put replaces the earlier entry.
                synchronized (fieldCache) {
                    fieldCache.put(key, field);
                }
            }
            // This path returns whatever ReflectionUtils produced, including null, without the
            // accessibility step taken on cache hits.
            return field;
        } catch (Throwable t) {
            ZeusLogger.w(StringCipher.decode(new byte[]{}, 10), new StringBuilder(StringDecoder.decode(new byte[]{}, 61)).append(String.format(StringDecoder.decode(new byte[]{}, 194),
                    clazz.getName(), name)).toString(), t);
        }


        return null;
    }


    // Key for methods and constructors: class name, member name and parameter type names
    private static String methodKey(Class<?> clazz, String name, Class<?>... parameterTypes) {
        StringBuilder builder = new StringBuilder();
        builder.append(clazz.getName());
        builder.append(StringCipher.decode(new byte[]{}, 150));
        builder.append(name);
        // A null or empty parameter array appends the Void class name instead, so getMethod(c,
        // "m") and getMethod(c, "m", (Class[]) null) share one key; each listed type is followed
        // by a decoded separator.
        if (parameterTypes != null && parameterTypes.length > 0) {
            for (Class<?> type : parameterTypes) {
                builder.append(type.getName());
                builder.append(StringDecoder.decode(new byte[]{}, 124));
            }
        } else {
            builder.append(Void.class.getName());
        }
        return builder.toString();


    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        Method method = null;
        String key = methodKey(clazz, name, parameterTypes);
        synchronized (methodCache) {
            method = methodCache.get(key);
        }
        if (method != null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method;
        }

        try {
            method = ReflectionUtils.getMethod(clazz, name, parameterTypes);
            if (method != null) {
                synchronized (methodCache) {
                    methodCache.put(key, method);
                }
            }
            return method;
        } catch (Throwable t) {
            ZeusLogger.w(StringCipher.decode(new byte[]{}, 95), new StringBuilder(StringDecoder.decode(new byte[]{}, 255))
                    .append(String.format(StringCipher.decode(new byte[]{}, 16),
                            clazz.getName(), name)).toString(), t);
        }
        return null;
    }


    public static Constructor getConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        Constructor constructor = null;
        // Constructors reuse methodKey with a fixed decoded member name and live in their own map,
        // so they never collide with method entries.
        String key = methodKey(clazz, StringCipher.decode(new byte[]{}, 157), parameterTypes);
        synchronized (constructorCache) {
            constructor = constructorCache.get(key);
        }
        if (constructor != null) {
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        }

        try {
            constructor = ReflectionUtils.getConstructor(clazz, parameterTypes);
            if (constructor != null) {
                synchronized (constructorCache) {
                    constructorCache.put(key, constructor);
                }
            }
            return constructor;
        } catch (Throwable t) {
            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 13), new StringBuilder(StringCipher.decode(new byte[]{}, 169))
                    .append(String.format(StringDecoder.decode(new byte[]{}, 143), clazz.getName())).toString(), t);
        }
        return null;
    }
}
