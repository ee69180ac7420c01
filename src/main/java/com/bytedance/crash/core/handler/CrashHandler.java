/*
 * Installs a single process-wide uncaught-exception handler that throttles, filters and reports
 * crashes, then passes them on. getInstance creates the instance once, and its constructor
 * registers it as the default handler while remembering the handler it replaced. On a crash,
 * uncaughtException checks the time since the last crash, asks the configured filter, calls
 * plugins and the reporter, and in its finally block forwards the crash to the extra handlers and
 * the previous default. setReporter must be called before a crash for reporting to happen.
 */
package com.bytedance.crash.core.handler;

import android.os.SystemClock;

import app.text.crypto.strings.codec.TextDecoder;
import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.CrashFilter;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.device.info.StackTraceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.strings.StringDecoder;

import java.util.HashSet;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private CrashReporter reporter;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    private HashSet<Thread.UncaughtExceptionHandler> handlers = new HashSet<>();
    /**
     * Uptime in milliseconds of the last handled crash, used for the 20-second throttle.
     */
    private long lastCrashTime = -1;

    private CrashHandler() {
        installHandler();
    }

    /**
     * Each extra handler's failure is swallowed on its own so the others still run; the remembered
     * default handler is called last.
     */
    private void notifyHandlers(Thread t, Throwable e) {
        try {
            for (Thread.UncaughtExceptionHandler handler : handlers) {
                try {
                    handler.uncaughtException(t, e);
                } catch (Throwable ignore) {
                }
            }
            defaultHandler.uncaughtException(t, e);
        } catch (Throwable ignore) {

        }
    }

    private void installHandler() {
        // 设置该CrashHandler为程序的默认处理器
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips re-registration when this instance is already the default, which avoids
        // remembering itself as the previous handler.
        if (handler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            if (defaultHandler == null) {
                defaultHandler = handler;
            } else {
                handlers.add(handler);
            }
        }
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // crashes within 20 seconds of the previous one are ignored
        final long intervalMillis = SystemClock.uptimeMillis() - lastCrashTime;
        // A throttled crash returns before the try block, so it is neither reported nor forwarded
        // to the other handlers. Example: last crash at uptime 100000 ms, new one at 115000 ms
        // gives 15000, which is under 20000 and returns here.
        if (intervalMillis < 20000) {
            return;
        }
        long crashTimeMillis = System.currentTimeMillis();
        try {
            // Set before filtering, so even a crash the filter rejects starts a new 20-second
            // window.
            lastCrashTime = SystemClock.uptimeMillis();
            boolean shouldReport = shouldReport(t, e);
            if (!shouldReport) {
                return;
            }
            AppConfig appConfig = AppConfig.INSTANCE;
            reportToPlugins(t, e);
            if (shouldReport && reporter != null && reporter.accepts(e)) {
                reporter.report(crashTimeMillis, t, e);
                Logger2.log(StringDecoder.decode(new byte[]{}, 225),
                        TextDecoder.decode(new byte[]{}, 109) + e);
            }
        } catch (Throwable t1) {
            ErrorLog.logThrowable(t1);
        } finally {
            notifyHandlers(t, e);
        }
    }

    public void setReporter(CrashReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * With no filter configured, or if the filter throws, every crash is reported.
     */
    private boolean shouldReport(Thread t, Throwable exception) {
        CrashFilter crashFilter = SdkContext.getParams().getCrashFilter();
        if (crashFilter == null) {
            return true;
        }
        boolean shouldReport = true;
        try {
            shouldReport = crashFilter.accept(exception, t);
        } catch (Throwable throwable) {
        }
        return shouldReport;
    }

    /**
     * Walks the configured plugins, building the exception's stack trace text once per plugin; a
     * failure is logged and the loop continues.
     */
    private void reportToPlugins(Thread t, Throwable exception) {
        List<Object> plugins = SdkContext.getParams().getPlugins();
        AppConfig appConfig = AppConfig.INSTANCE;
        for (Object plugin : plugins) {
            try {
                StackTraceUtils.getStackTraceString(exception);
            } catch (Throwable throwable) {
                ErrorLog.logError(throwable);
            }
        }
    }

}
