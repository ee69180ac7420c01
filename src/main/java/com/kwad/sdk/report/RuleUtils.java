/*
 * Shared helpers for the reporting package. It provides the single background worker on which
 * RuleEngine runs rule matching, a null-or-empty list check, and the rounded inverse ratio written
 * into ReportEvent JSON. It also has quiet close and disconnect helpers and a log helper that
 * builds a prefix and a tag for LogFacade.
 */
package com.kwad.sdk.report;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.strings.cipher.util.StringCipher;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util5.LogFacade;

public final class RuleUtils {

    /**
     * Atomic and shared by every thread the factory creates, so worker names stay unique.
     * Numbering starts at 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * One core and one maximum thread with an unbounded queue, so tasks run strictly one at a time
     * in submission order and are never rejected. The 0 keep-alive has no effect because a core
     * thread is not timed out.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable r) {
                    ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
                    String name = new StringBuilder(StringCipher.decode(new byte[]{}, 36))
                            .append(getThreadCounter().getAndIncrement())
                            .toString();
                    // Inherits the creating thread's group. A stack size of 0 asks the VM for its
                    // default.
                    Thread thread = new Thread(threadGroup, r, name, 0L);
                    // New threads inherit daemon status from their creator, so this forces
                    // non-daemon even when the pool starts its thread from a daemon thread.
                    if (thread.isDaemon()) {
                        thread.setDaemon(false);
                    }
                    return thread;
                }
            });

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * null and an empty list both count as empty.
     */
    public static boolean isListEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void execute(Task task) {
        executor.execute(task);
    }

    public static double invertRatio(double ratio){
        // Going through Double.toString makes the BigDecimal hold the printed decimal value
        // instead of the binary expansion. Scale 0 with HALF_UP rounds to a whole number: 0.3
        // gives 3.333 and then 3.0, and 0.4 gives 2.5 and then 3.0. A ratio of 0 makes
        // BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(Double.toString(1.0)).divide(new BigDecimal(Double.toString(ratio)),0, RoundingMode.HALF_UP)
                .doubleValue();
    }


    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void disconnectQuietly(final URLConnection connection) {
        try {
            // Only HTTP connections are disconnected. instanceof is false for null, so a null
            // connection is simply ignored.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logError(final String module, final String msg) {
        String tag = buildTag(msg);
        // Passes the module-based prefix first and the message-based tag second to
        // LogFacade.traceMessage.
        LogFacade.traceMessage(buildPrefix(module), tag);
    }

    private static String buildPrefix(final String module) {
        return new StringBuilder(StringCipher.decode(new byte[]{}, 72))
                .append(module)
                .toString();
    }

    private static String buildTag(final String msg) {
        return new StringBuilder()
                .append(msg)
                .append(StringCipher.decode(new byte[]{}, 105))
                .append(getEmptySuffix())
                .toString();
    }

    private static String getEmptySuffix() {
        return "";
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static void onError() {
    }

    public static void onDebug() {
    }
}
