/*
 * Each level method passes its line through write(), which hands it to the LogImp set by
 * setLogImp, if any, and also to logcat while the console flag is on.
 */
package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's Log facade (not served by Maven Central; its appender is native).
 * Hands each line to the LogImp that is set (see {@link Xlog}) and, while the console is open, to logcat.
 */
public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where the lines go. */
    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderClose();

        void appenderFlush(boolean isSync);

        void write(int level, String tag, String msg);
    }

    private static volatile LogImp logImp;
    private static volatile boolean consoleOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void appenderFlushSync(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void v(String tag, String msg) {
        write(LEVEL_VERBOSE, android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(LEVEL_DEBUG, android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(LEVEL_INFO, android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(LEVEL_WARNING, android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, android.util.Log.ERROR, tag, msg);
    }

    private static void write(int level, int priority, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.write(level, tag, msg);
        }
        if (consoleOpen) {
            android.util.Log.println(priority, tag, msg);
        }
    }
}
