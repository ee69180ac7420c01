/*
 * Reads the OAID by calling a method on an external class found through reflection. A static
 * initializer loads the class, creates one shared instance with its no-argument constructor and
 * looks up a method taking a Context. isAvailable reports whether all three were found, and
 * getOaid invokes that method on the shared instance.
 */
package com.bytedance.oaid.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilderFactory;
import com.bytedance.dr.OaidApi;
import com.obfuscation.strings.codec.TextDecoder;

import java.lang.reflect.Method;

import app.text.crypto.strings.codec.StringDecoder;

/**
 * 通过反射调用外部SDK的实现。
 */
public final class ReflectiveOaidApi implements OaidApi {
    public static Object implInstance;
    public static Class<?> implClass;
    public static Method oaidMethod;

    static {
        String CLASS_NAME = TextDecoder.decode(new byte[]{}, 13);
        try {
            implClass = Class.forName(CLASS_NAME);
            // A failure here or in the method lookup leaves the later fields null, so isAvailable
            // returns false even if implClass was already set.
            implInstance = implClass.newInstance();
            oaidMethod = implClass.getMethod(StringDecoder.decode(new byte[]{}, 115), Context.class);
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 144), e);
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 89);
    }

    @Override
    public boolean support(Context context) {
        return isAvailable();
    }

    /**
     * Check if current class is working.
     */
    public static boolean isAvailable() {
        LoggerImpl.global().debug(StringBuilderFactory.create(StringDecoder.decode(new byte[]{}, 63)).append(implClass != null && implInstance != null && oaidMethod != null).toString());
        return implClass != null && implInstance != null && oaidMethod != null;
    }

    @Override
    public Result getOaid(@NonNull Context context) {
        try {
            Result res = new Result();
            String oaid = null;
            // Static fields are copied to locals before the null check and the invoke.
            Method method = oaidMethod;
            Object implInstance = ReflectiveOaidApi.implInstance;
            if (implInstance != null && method != null) {
                try {
                    Object obj = method.invoke(implInstance, context);
                    if (obj != null) {
                        // A non-String return throws ClassCastException, which the inner catch
                        // swallows, leaving oaid null.
                        oaid = (String) obj;
                    }
                } catch (Throwable e) {
                }
            }

            res.oaid = oaid;
            return res;
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 135), e);
        }
        // Reached only when something outside the reflective call throws; callers then receive
        // null rather than a Result.
        return null;
    }
}
