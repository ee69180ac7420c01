/*
 * Resolves the current process name by trying three sources in a fixed order and caching the first
 * non-empty answer in a static field. getProcessName first calls the platform API on Android P and
 * later, then a static method reached by reflection, and last reads a file whose path includes the
 * current pid. Each source returns null on failure instead of throwing, so an empty result just
 * moves on to the next source. If all three fail, nothing non-empty is cached and the next call
 * tries again.
 */
package com.bytedance.device.info;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.obfuscation.strings.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import obfuscated.text.runtime.cipher.decoder.ByteStringDecoder;

public class ProcessUtils {

    // 当前进程名
    private static String processName;

    /*
       读取当前进程的信息文件获取进程名
     **/
    private static String readProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            // The path is a decoded prefix, the pid and a decoded suffix, and the reader uses a
            // decoded charset name.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(ByteStringDecoder.decode(new byte[]{}, 0)
                    + android.os.Process.myPid()
                    + StringDecoder.decode(new byte[]{}, 241)), StringDecoder.decode(new byte[]{}, 94)));
            int c;
            StringBuilder processName = new StringBuilder();
            // read() returns -1 at end of stream, so the loop stops at end of file or at the first
            // NUL character, whichever comes first.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable throwable) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {

                }
            }
        }
        // Reached when opening or reading threw; null is then the final result of getProcessName.
        return null;
    }

    /**
     * 反射获取进程名
     */
    private static String getProcessNameReflect() {
        String tmpProcessName = null;
        try {
            // The class is loaded through the loader of Application without running its static
            // initializer.
            Class<?> clazz = Class.forName(ByteStringDecoder.decode(new byte[]{}, 134),
                    false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(ByteStringDecoder.decode(new byte[]{}, 176));
            method.setAccessible(true);
            // A null receiver means the target method must be static; a result that is not a
            // String is ignored and null is returned.
            Object res = method.invoke(null);
            if (res instanceof String) {
                tmpProcessName = (String) res;
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
        return tmpProcessName;
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // 1. 尝试使用 api 获取
        processName = getProcessNameFromApi();
        // Each step overwrites the cache, so whatever the last source returns, even null, is what
        // gets stored and returned.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2. 尝试通过反射获取
        processName = getProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 3. 读取进程信息文件
        processName = readProcessNameFromProc();
        return processName;
    }

    /**
     * 获取进程名称 api
     */
    private static String getProcessNameFromApi() {
        // Application.getProcessName exists only from API 28, so older devices get null here and
        // fall through to reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return null;
    }

}
