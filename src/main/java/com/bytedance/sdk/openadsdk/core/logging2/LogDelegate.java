/*
 * Static entry point to a Logger that is fetched lazily from DeviceInfo and cached. Each method
 * first calls getLogger; if no logger is available, the call does nothing, and init returns false.
 * LogInitializer sends its gated log calls here, and it calls init, release, setLevel and close
 * during setup and reconfiguration. applyConfig runs the reverse path: it forwards to
 * LogInitializer.applyConfig only when a logger exists.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.DeviceInfo;

import app.logging.file.core.api.Logger;

import org.json.JSONObject;

public class LogDelegate {
    /**
     * Cached logger; it stays null and is queried again on each call until DeviceInfo supplies
     * one.
     */
    private static Logger logger;

    /**
     * Like every forwarding method here, this is a silent no-op while no logger is available.
     */
    public static void logWarning(String tag, String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logWarning(tag, message);
    }

    /**
     * Unsynchronized lazy lookup; once a non-null logger is cached it is never replaced.
     */
    private static Logger getLogger() {
        if (logger == null) {
            logger = DeviceInfo.getInstance().getLogger();
        }
        return logger;
    }

    public static void logInfo(String tag, String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logInfo(tag, message);
    }

    public static void logWarningDetail(String tag, String message, Throwable throwable) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logWarningDetail(tag, message, throwable);
    }

    public static void release() {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.release();
    }

    public static void flushLogs() {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.flushLogs();
    }

    public static void logDebug(String tag, String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logDebug(tag, message);
    }

    public static void close() {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.close();
    }

    /**
     * LogInitializer.applyConfig passes the config's interval value here.
     */
    public static void setLevel(int level) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.setLevel(level);

    }

    public static void logError(String tag, String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logError(tag, message);
    }

    public static void logErrorDetail(String tag, String message, Throwable throwable) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logErrorDetail(tag, message, throwable);
    }

    public static void logErrorThrowable(String tag, Throwable throwable) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logErrorThrowable(tag, throwable);
    }

    /**
     * Returns false only when no logger exists; true means init was invoked. LogInitializer uses
     * this result to decide whether to create the shared writer.
     */
    public static boolean init(Context context, JSONObject jSONObject) {
        Logger logger = getLogger();
        if (logger == null) {
            return false;
        }
        logger.init(context, jSONObject);
        return true;
    }

    public static void logWithContext(Context context, String tag, String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logWithContext(context, tag, message);
    }

    public static void logMessage(String message) {
        Logger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logMessage(message);
    }

    /**
     * Delegates to LogInitializer.applyConfig, which may call back into this class (init, release,
     * setLevel, close).
     */
    public static void applyConfig(ReportConfig config) {
        Logger logger = getLogger();
        if (logger != null) {
            LogInitializer.applyConfig(config);
        }
    }
}
