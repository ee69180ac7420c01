/*
 * The constructor loads the target class and its string getter, and records the outcome in
 * available. The int, long and boolean getters are looked up on first use and cached in their
 * fields. Every call goes through invokeMethod, which yields null for a missing method or any
 * thrown exception. The typed getters turn that null into 0 or false, and setString does nothing.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import app.text.crypto.decode.util.TextDecoder;
import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.props.PropertyReader;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.lang.reflect.Method;

/**
 * Reads values through methods of a class loaded by name and called by reflection.
 */
public class ReflectiveAtsProvider implements PropertyReader {

    private Class targetClass;
    private boolean available;
    private Method getStringMethod;
    private Method getIntMethod;
    private Method getLongMethod;
    private Method getBooleanMethod;

    /**
     * On any failure targetClass is reset to null, so later findMethod calls throw inside their
     * try and return null.
     */
    public ReflectiveAtsProvider() {
        try {
            targetClass = getClass().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 215));
            getStringMethod = targetClass.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 87), String.class);
            getStringMethod.setAccessible(true);
            available = true;
        } catch (Exception e) {
            targetClass = null;
            available = false;
        }
    }

    private Method findMethod(String methodName, Class<?>... parameterTypes) {
        try {
            Method method = targetClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @ATSMethod(1)
    public String getString(String prop) {
        return (String) invokeMethod(getStringMethod, prop);
    }

    @Override
    @ATSMethod(3)
    public long getLong(String prop) {
        // A failed lookup leaves the field null, so it is retried on every call.
        if (getLongMethod == null) {
            getLongMethod = findMethod(TextDecoder.decode(new byte[]{}, 121), String.class, long.class);
        }
        // 0L goes to the target method as its second argument, after the key.
        Long res = (Long) invokeMethod(getLongMethod, prop, 0L);
        return res != null ? res : 0;
    }

    @Override
    @ATSMethod(4)
    public boolean getBoolean(String prop) {
        if (getBooleanMethod == null) {
            getBooleanMethod = findMethod(StringDecoder.decode(new byte[]{}, 6), String.class, boolean.class);
        }
        // The looked-up method takes false as its second argument, and a null result also becomes
        // false.
        Boolean res = (Boolean) invokeMethod(getBooleanMethod, prop, false);
        return res != null ? res : false;
    }

    @Override
    @ATSMethod(2)
    public int getInt(String prop) {
        if (getIntMethod == null) {
            getIntMethod = findMethod(TextDecoder.decode(new byte[]{}, 81), String.class, int.class);
        }
        // The looked-up method takes 0 as its second argument, and a null result also becomes 0.
        Integer res = (Integer) invokeMethod(getIntMethod, prop, 0);
        return res != null ? res : 0;
    }

    @Override
    @ATSMethod(5)
    public void setString(String prop, String value) {
    }

    private <T> T invokeMethod(Method method, Object... args) {
        if (method != null) {
            try {
                // targetClass is passed as the receiver, which Method.invoke ignores for static
                // methods; any exception is logged and null is returned.
                return (T) method.invoke(targetClass, args);
            } catch (Exception e) {
                Logger2.error(TextDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 174), e);
            }
        }
        return null;
    }

    /**
     * Reflects only whether the constructor's setup succeeded, not whether the lazily found
     * getters exist.
     */
    public boolean isAvailable() {
        return available;
    }
}
