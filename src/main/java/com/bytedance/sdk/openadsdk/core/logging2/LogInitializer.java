/*
 * Starts file logging once from a ReportConfig and gates logging calls until that succeeds.
 * applyConfig is the entry point. Before initialization it runs initLogger, which needs a non-null
 * enabled config, no existing shared writer and an available network. initLogger builds a JSON
 * settings object and calls LogDelegate.init. On success it installs the LogWriter that
 * CrashReporter uses, registers a LogForwarder, writes startup entries and sets initialized. Later
 * applyConfig calls either release the logger or adjust it and schedule a flush.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import android.content.Context;

import app.text.crypto.StringDecoder;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;
import com.strings.codec.text.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LogInitializer {

    /**
     * Volatile because the log methods may read it from other threads; it is set only after a
     * successful init and is never reset in this class.
     */
    private static volatile boolean initialized = false;

    /**
     * Messages sent before initialization completes are dropped, not queued.
     */
    public static void logWarning(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogDelegate.logWarning(tag, message);
    }

    public static void logDebug(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogDelegate.logDebug(tag, message);
    }

    /**
     * Runs LogDelegate.close on TaskExecutor under a decoded task name, so the calling thread is
     * not blocked.
     */
    private static void flushAsync() {
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 214)) {
            @Override
            public void run() {
                LogDelegate.close();
            }
        });
    }

    public static void flush() {
        flushAsync();
    }

    public static void logInfo(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogDelegate.logInfo(tag, message);
    }

    public static void logError(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogDelegate.logError(tag, message);
    }

    public static void logErrorDetail(String tag, String message, Throwable throwable) {
        if (!initialized) {
            return;
        }
        LogDelegate.logErrorDetail(tag, message, throwable);
    }

    public static void logErrorThrowable(String tag, Throwable throwable) {
        if (!initialized) {
            return;
        }
        LogDelegate.logErrorThrowable(tag, throwable);
    }

    /**
     * Each failed precondition returns silently and leaves initialized false, so a later
     * applyConfig call tries again.
     */
    private static void initLogger(Context context, ReportConfig config) {
        if (config == null) {
            return;
        }
        // A writer that already exists means setup ran before; skipping avoids replacing the
        // object CrashReporter holds.
        if (LogAdapter.logger != null) {
            return;
        }
        // The network check uses AppContext rather than the context parameter.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        if (!config.isEnabled()) {
            return;
        }

        String logFileDir = PluginPaths.getLogDir(context).getPath();

        String dataFilePath = PluginPaths.getDataDir(context).toString();

        try {
            JSONObject jSONObject = new JSONObject();
            // The log path gets the same decoded suffix that is reused for the LogWriter file
            // below, so both point at one file.
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 248), logFileDir + StringDecoder.decode(new byte[]{}, 93));
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 85), dataFilePath + TextDecoder.decode(new byte[]{}, 111));
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 125), true);
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 3), true);
            jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 86), config.getInterval());
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 162), config.getBatchSize());
            // The cache count is in megabytes and converted to bytes: 5 becomes 5*1024*1024 =
            // 5,242,880; with int arithmetic, 2048 or more wraps negative.
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 151), config.getCacheCount() * 1024 * 1024);
            // Fixed at 2*1024*1024 = 2,097,152 bytes.
            jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 41), 2 * 1024 * 1024);
            jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 166), true);
            boolean init = LogDelegate.init(context, jSONObject);
            if (init) {
                // Installing the writer here is what makes CrashReporter.isReady return true.
                LogAdapter.logger = new com.bytedance.sdk.component.LogWriter(
                        new java.io.File(logFileDir + StringDecoder.decode(new byte[]{}, 93)));
                LogUtils.setLogListener(new LogForwarder());
                // These startup entries go through LogDelegate directly, because the gated methods
                // here would still drop them.
                LogDelegate.logWithContext(context, StringDecoder.decode(new byte[]{}, 175), AdConfigManager.getInstance().getAppId());
                LogDelegate.logMessage(StringDecoder.decode(new byte[]{}, 247));
                // Set before flushLogs, so the gated methods work from this point on.
                initialized = true;
                LogDelegate.flushLogs();
            } else {
                // On failure only an error is logged; initialized stays false.
                LogUtils.error(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 108));
            }
        } catch (JSONException e) {
            // A JSONException from putOpt is logged with its message, and setup is abandoned.
            LogUtils.error(StringDecoder.decode(new byte[]{}, 117), new StringBuilder().append(TextDecoder.decode(new byte[]{}, 43)).append(e.getMessage()).toString());
        }
    }

    public static void logWarningDetail(String tag, String message, Throwable throwable) {
        if (!initialized) {
            return;
        }
        LogDelegate.logWarningDetail(tag, message, throwable);
    }

    /**
     * On the first call this performs setup; no level change or release happens until
     * initialization has succeeded.
     */
    public static void applyConfig(ReportConfig config) {
        if (!initialized) {
            initLogger(AppContext.getContext(), config);
            return;
        }
        // A null or disabled config releases the logger but leaves initialized true.
        if (config == null || !config.isEnabled()) {
            LogDelegate.release();
        } else {
            // The interval value is used as the level.
            LogDelegate.setLevel(config.getInterval());
            // The flush is posted 5000 ms later on the ThreadManager handler, then moves to
            // TaskExecutor via flushAsync.
            ThreadManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogInitializer.flush();
                }
            }, 5000);
        }
    }
}
