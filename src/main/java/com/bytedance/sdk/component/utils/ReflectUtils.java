package com.bytedance.sdk.component.utils;

import android.content.Context;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Method findMethod(String p0, String p1) {
        return null;
    }

    public static Method findMethod(String p0, String p1, Class<Context> p2, Class<String> p3) {
        return null;
    }
}
