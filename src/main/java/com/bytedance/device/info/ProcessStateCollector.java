/*
 * Collects process and memory state for the running app: the current process name and whether it
 * is the main process, whether the app's task is on top, two static values read by reflection from
 * a class named after the package, and memory figures written into a caller's JSONObject. The
 * process name and the reflection handles are cached in static fields after the first successful
 * lookup. The host class is looked up only once, even when that lookup fails. putMemoryInfo runs
 * the three memory helpers in a fixed order, and waitForErrorState polls the system for a
 * not-responding process.
 */
package com.bytedance.device.info;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.encoded.decode.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import obfuscated.text.cipher.decode.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进程状态
 */
public final class ProcessStateCollector {
    /**
     * Holds the first non-empty result from ProcessUtils; while it is null or empty, every call
     * asks ProcessUtils again.
     */
    private static String processName;

    /**
     * Set after the first Class.forName attempt, so a missing host class is never searched for
     * again and hostClass stays null for good.
     */
    private static boolean cacheLookupDone;

    /**
     * Stays null if getDeclaredField failed, so that lookup runs again on every call while the
     * host class exists.
     */
    private static Field nameField;

    private static Field codeField;
    private static Class<?> hostClass;

    /**
     * Returns the value of a static String field on the host class, or an empty string when the
     * class, the field or the read is missing or fails.
     */
    @NonNull
    public static String getStringField(Context context) {
        Class<?> hostCls = findHostClass(context);
        if (nameField == null && hostCls != null) {
            try {
                nameField = hostCls.getDeclaredField(StringCipher.decode(new byte[]{}, 22));
            } catch (NoSuchFieldException ignored) {

            }
        }
        String tag = "";
        if (nameField != null) {
            try {
                // get(null) only works for a static field; an instance field, a non-String value
                // or an access error is swallowed and leaves the empty string.
                tag = (String) nameField.get(null);
            } catch (Throwable ignored) {
            }
        }
        return tag;
    }

    @Nullable
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            processName = ProcessUtils.getProcessName(context);
        } catch (Throwable ignored) {

        }

        // On failure this returns an empty string but leaves processName null, so the next call
        // tries again.
        return processName == null ? "" : processName;
    }

    /**
     * A name containing the decoded substring is ruled out first. Otherwise the process is main
     * when its name equals the package name or applicationInfo.processName. For example, with
     * package com.x, the process "com.x:push" is not main unless applicationInfo names it.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (processName != null) {
            String pp = StringCipher.decode(new byte[]{}, 71);
            if (processName.contains(pp)) {
                return false;
            }
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }
        return processName != null && processName.equals(context.getApplicationInfo().processName);
    }

    @Nullable
    private static Class<?> findHostClass(Context context) {
        if (hostClass == null && !cacheLookupDone) {
            try {
                // The class name is the package name with a decoded suffix appended; a
                // ClassNotFoundException leaves hostClass null.
                hostClass = Class.forName(context.getPackageName() + StringDecoder.decode(new byte[]{}, 57));
            } catch (ClassNotFoundException ignored) {
            }
            cacheLookupDone = true;
        }
        return hostClass;
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    /**
     * 当前应用是否在前台。
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        try {
            // Any exception raised in this block, including a failed lookup or a
            // SecurityException, ends in false.
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 122));
            if (activityManager == null) {
                return false;
            }
            // Only the single most recent task is requested, and only its top activity's package
            // is compared with this app's package.
            final List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(1);
            if (recentTasks != null && !recentTasks.isEmpty()) {
                final ComponentName componentName = recentTasks.get(0).topActivity;
                if (componentName != null && packageName.equals(componentName.getPackageName())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Works like getStringField for a static int field, with -1 meaning the class or field was not
     * found or could not be read.
     */
    public static int getIntField(Context context) {
        Class<?> hostCls = findHostClass(context);
        if (codeField == null && hostCls != null) {
            try {
                codeField = hostCls.getDeclaredField(StringDecoder.decode(new byte[]{}, 173));
            } catch (NoSuchFieldException ignored) {
            }
        }
        int code = -1;
        if (codeField != null) {
            try {
                // A null or non-Integer value throws during the cast or the unboxing; the throw is
                // caught and -1 is kept.
                code = (Integer) codeField.get(null);
            } catch (Throwable ignored) {
            }
        }
        return code;
    }

    /**
     * Writes system-wide figures from ActivityManager.MemoryInfo into a nested object, which is
     * stored under a single key of json.
     */
    private static void putSystemMemoryInfo(@NonNull JSONObject json, ActivityManager am)
            throws JSONException {
        JSONObject js = new JSONObject();
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        js.put(StringDecoder.decode(new byte[]{}, 237), memInfo.availMem);
        js.put(StringDecoder.decode(new byte[]{}, 120), memInfo.lowMemory);
        js.put(StringCipher.decode(new byte[]{}, 94), memInfo.threshold);
        js.put(StringDecoder.decode(new byte[]{}, 90), ActivityMemoryStats.getTotalMem(memInfo));
        json.put(StringCipher.decode(new byte[]{}, 153), js);
    }

    /**
     * When am is null, the two memory-class entries are left out, but the heap and runtime entries
     * are still written.
     */
    private static void putRuntimeMemoryInfo(@NonNull JSONObject json, ActivityManager am)
            throws JSONException {
        JSONObject js = new JSONObject();
        js.put(StringDecoder.decode(new byte[]{}, 222), Debug.getNativeHeapSize());
        js.put(StringDecoder.decode(new byte[]{}, 105), Debug.getNativeHeapAllocatedSize());
        js.put(StringCipher.decode(new byte[]{}, 15), Debug.getNativeHeapFreeSize());

        Runtime runtime = Runtime.getRuntime();
        js.put(StringDecoder.decode(new byte[]{}, 6), runtime.maxMemory());
        js.put(StringDecoder.decode(new byte[]{}, 136), runtime.freeMemory());
        js.put(StringCipher.decode(new byte[]{}, 158), runtime.totalMemory());

        if (am != null) {
            js.put(StringCipher.decode(new byte[]{}, 82), am.getMemoryClass());
            js.put(StringDecoder.decode(new byte[]{}, 25), am.getLargeMemoryClass());
        }
        json.put(StringCipher.decode(new byte[]{}, 33), js);
    }

    /**
     * Debug.MemoryInfo reports kilobytes. Entries wrapped in toBytes are stored as bytes, and the
     * rest are stored as their source returns them.
     */
    private static void putDebugMemoryInfo(@NonNull JSONObject json) throws JSONException {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        JSONObject js = new JSONObject();
        js.put(StringDecoder.decode(new byte[]{}, 178), toBytes(memoryInfo.dalvikPrivateDirty));
        js.put(StringCipher.decode(new byte[]{}, 127), toBytes(memoryInfo.dalvikPss));
        js.put(StringCipher.decode(new byte[]{}, 220), toBytes(memoryInfo.dalvikSharedDirty));
        js.put(StringDecoder.decode(new byte[]{}, 14), toBytes(memoryInfo.nativePrivateDirty));
        js.put(StringCipher.decode(new byte[]{}, 4), toBytes(memoryInfo.nativePss));
        js.put(StringCipher.decode(new byte[]{}, 228), toBytes(memoryInfo.nativeSharedDirty));
        js.put(StringDecoder.decode(new byte[]{}, 105), toBytes(memoryInfo.otherPrivateDirty));
        js.put(StringDecoder.decode(new byte[]{}, 99), toBytes(memoryInfo.otherPss));
        js.put(StringCipher.decode(new byte[]{}, 219), memoryInfo.otherSharedDirty);
        js.put(StringDecoder.decode(new byte[]{}, 142), DebugMemoryStats.getTotalSwappablePss(memoryInfo));
        js.put(StringDecoder.decode(new byte[]{}, 27), memoryInfo.getTotalPrivateDirty());
        js.put(StringCipher.decode(new byte[]{}, 164), toBytes(memoryInfo.getTotalPss()));
        js.put(StringDecoder.decode(new byte[]{}, 163), DebugMemoryStats.getTotalPrivateClean(memoryInfo));
        js.put(StringCipher.decode(new byte[]{}, 88), toBytes(memoryInfo.getTotalSharedDirty()));
        js.put(StringDecoder.decode(new byte[]{}, 83), toBytes(DebugMemoryStats.getTotalSharedClean(memoryInfo)));
        json.put(StringCipher.decode(new byte[]{}, 129), js);
    }

    /**
     * Multiplying as a long keeps large values from overflowing an int: 3,000,000 KB gives
     * 3,072,000,000. Negative input gives 0, and an input of 3 gives 3072.
     */
    private static long toBytes(int kb) {
        if (kb < 0) {
            return 0;
        }
        return 1024L * kb;
    }

    @Nullable
    public static ActivityManager.ProcessErrorStateInfo waitForErrorState(Context context, int tries) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 186));
        if (am == null) {
            return null;
        }
        for (int i = 0; i < tries; i++) {
            // The sleep comes before each poll, so even the first check is delayed by 200 ms.
            SystemClock.sleep(200);
            List<ActivityManager.ProcessErrorStateInfo> errorList = am.getProcessesInErrorState();
            if (errorList != null) {
                for (ActivityManager.ProcessErrorStateInfo error : errorList) {
                    if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return error;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fills json in the order debug, then system, then runtime. An exception stops the remaining
     * helpers, while the entries already written stay in json. For example, if the system step
     * throws, the runtime entries are missing.
     */
    public static void putMemoryInfo(@NonNull Context context, @NonNull JSONObject json) {
        try {
            putDebugMemoryInfo(json);
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 202));
            if (am != null) {
                putSystemMemoryInfo(json, am);
            }
            putRuntimeMemoryInfo(json, am);
        } catch (Throwable ignored) {

        }
    }
}
