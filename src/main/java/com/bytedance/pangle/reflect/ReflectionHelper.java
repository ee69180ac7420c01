/*
 * Looks up fields, methods and constructors by invoking lookup methods of Class itself through
 * reflection. Those lookup methods are captured once in a static initializer. If a lookup yields
 * nothing, the code falls back to ReflectionCache. The finders share one flow: if the captured
 * Method is non-null, invoke it on the target class and mark a found field or method accessible;
 * any failure is logged and swallowed, and a null result or failure is then sent to
 * ReflectionCache.
 */
package com.bytedance.pangle.reflect;

import app.text.crypto.string.codec.StringDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect2.ReflectionCache;
import com.strings.codec.runtime.TextDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射辅助类
 */
public class ReflectionHelper {

    /**
     * Each finder holds a Method declared on Class and is set once in the static block. One try
     * covers all four lookups, so a throw in one leaves that finder and every later one null.
     */
    private static Method declaredFieldFinder;
    private static Method declaredMethodFinder;
    private static Method declaredConstructorFinder;
    private static Method simpleMethodFinder;

    static {
        try {
            // lookup methods of Class itself, later invoked reflectively
            declaredFieldFinder = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{57, 90, 68, 109, 114, 56, 75, 102, 52, 83, 116, 53, 99, 67, 98, 53, 50, 80, 102, 53, 67, 103, 61, 61, 10}, 89), String.class);
            declaredMethodFinder = Class.class.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 21), String.class, Class[].class);
            declaredConstructorFinder = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{65, 87, 81, 83, 87, 122, 90, 114, 70, 100, 43, 78, 104, 78, 73, 73, 76, 119, 115, 97, 43, 81, 118, 109, 74, 122, 97, 82, 57, 81, 61, 61, 10}, 139), Class[].class);
            simpleMethodFinder = Class.class.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 146), String.class);
        } catch (Throwable th) {
            ZeusLogger.errReport(TextDecoder.decode(new byte[]{}, 199), TextDecoder.decode(new byte[]{}, 246), th);
        }
    }


    /**
     * 查找Field，先从系统api中找；若系统api中找不到，再去放射中找
     *
     * @param classentity 类实体
     * @param name        域名称
     */
    public static Field findField(Class<?> classentity, String name) {
        Field item = null;
        if (declaredFieldFinder != null) {
            try {
                // The target class is the receiver of invoke, so the captured Class method runs
                // against that class; the result is cast to Field, and a null result or thrown
                // exception leaves item null.
                item = (Field) declaredFieldFinder.invoke(classentity, name);
                if (item != null) {
                    item.setAccessible(true);
                }
            } catch (Throwable th) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 127), new StringBuilder(TextDecoder.decode(new byte[]{}, 233)).append(String.format(TextDecoder.decode(new byte[]{}, 105), new Object[]{classentity.getName(), name})).toString(), th);
            }
        }
        if (item != null) {
            return item;
        }
        // Reached whenever the captured lookup is unavailable, throws or returns null.
        return ReflectionCache.getField(classentity, name);
    }

    /**
     * 查找Method，先从系统api中找；若系统api中找不到，再去放射中找
     *
     * @param classentity 类实体
     * @param name        方法名
     * @param params      参数列表
     */
    public static Method findMethod(Class<?> classentity, String name, Class<?>... params) {
        Method item = null;
        if (declaredMethodFinder != null) {
            try {
                // The name and params go in an Object array so invoke passes them as the two
                // arguments, String and Class[], of the method captured in the static block.
                item = (Method) declaredMethodFinder.invoke(classentity, new Object[]{name, params});
                if (item != null) {
                    item.setAccessible(true);
                }
            } catch (Throwable th) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 153), new StringBuilder(StringDecoder.decode(new byte[]{}, 215)).append(String.format(StringDecoder.decode(new byte[]{}, 117), classentity.getName(), name)).toString(), th);
            }
        }
        if (item != null) {
            return item;
        }
        // Same fallback as findField: used whenever the captured lookup is missing, fails or
        // returns null.
        return ReflectionCache.getMethod(classentity, name, params);
    }

    /**
     * 查找Constructor，先从系统api中找；若系统api中找不到，再去放射中找
     *
     * @param classentity 类实体
     * @param params      参数列表
     */
    public static Constructor findConstructor(Class<?> classentity, Class<?>... params) {
        Constructor item = null;
        if (declaredConstructorFinder != null) {
            try {
                // params is wrapped as a single element so invoke passes the whole array as one
                // Class[] argument instead of spreading its elements as separate arguments.
                item = (Constructor) declaredConstructorFinder.invoke(classentity, new Object[]{params});
            } catch (Throwable th) {
                // The logged detail carries the class name and the parameter count, which is 0
                // when params is null.
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 198), new StringBuilder(StringDecoder.decode(new byte[]{}, 53)).append(String.format(TextDecoder.decode(new byte[]{}, 106), classentity.getName(), Integer.valueOf(params != null ? params.length : 0))).toString(), th);
            }
        }
        if (item != null) {
            return item;
        }
        return ReflectionCache.getConstructor(classentity, params);
    }
}
