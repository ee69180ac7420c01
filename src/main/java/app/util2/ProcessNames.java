/*
 * Finds the name of the current process by trying three sources in order and taking the first
 * non-empty answer: a reflective call to a static method, the contents of a file read byte by
 * byte, and then the ActivityManager list of running processes matched by pid. Each source returns
 * an empty string on failure instead of throwing. isMainProcess compares the result with the
 * package name, and getProcessNameByPid performs the ActivityManager lookup for any pid.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.text.crypto.StringDecoder;

import com.strings.codec.core.TextDecoder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Utility for resolving process names.
 */
public final class ProcessNames {

    private ProcessNames() {
    }

    public static String getProcessName(Context context) {
        String name = readProcessNameReflect(context);
        if (name.isEmpty()) {
            name = readCmdline();
            if (name.isEmpty()) {
                name = findCurrentProcessName(context);
            }
        }
        return name;
    }

    public static boolean isMainProcess(Context context) {
        String pkg = context.getPackageName();
        String proc = getProcessName(context);
        // An empty name never counts as the main process, even when the package name is also
        // empty.
        return pkg.equals(proc) && proc.length() > 0;
    }

    private static String findCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},66));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case, like a pid with no match, gives an
        // empty string.
        if (list == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo pi : list) {
            if (pi.pid == pid) {
                return pi.processName;
            }
        }
        return "";
    }

    private static String readProcessNameReflect(Context context) {
        String result = "";
        String className = StringDecoder.decode(new byte[]{},130);
        try {
            ClassLoader cl = Application.class.getClassLoader();
            // Passing false loads the class without running its static initializers.
            Class<?> clazz = Class.forName(className, false, cl);
            String methodName = TextDecoder.decode(new byte[]{},69);
            Method getProcessName = clazz.getDeclaredMethod(methodName);
            getProcessName.setAccessible(true);
            // A null receiver invokes the method as static; a result that is not a String leaves
            // the empty default.
            Object invoke = getProcessName.invoke(null);
            if (invoke instanceof String) {
                result = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String readCmdline() {
        FileInputStream in = null;
        String result = "";
        String filename = StringDecoder.decode(new byte[]{},152);
        try {
            in = new FileInputStream(filename);
            byte[] buf = new byte[256];
            int c;
            int len = 0;
            int maxLen = buf.length;
            // read returns -1 at end of stream and 0 for a NUL byte, so reading stops at the first
            // NUL or at the end of the file.
            while ((c = in.read()) > 0) {
                buf[len] = (byte) c;
                len++;
                // Caps the name at 256 bytes; a longer one is truncated rather than reported as an
                // error.
                if (len >= maxLen) {
                    break;
                }
            }
            if (len > 0) {
                // Only the first len bytes are decoded, using a named charset.
                result = new String(buf, 0, len, TextDecoder.decode(new byte[]{},89));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a read error.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Unlike getProcessName, this uses only ActivityManager, so it returns an empty string for any
     * pid missing from that list.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(TextDecoder.decode(new byte[]{},70));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo pi : list) {
            if (pi.pid == pid) {
                return pi.processName;
            }
        }
        return "";
    }
}
