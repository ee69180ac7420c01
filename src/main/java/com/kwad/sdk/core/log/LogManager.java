/*
 * Static front end that fans each log call out to every registered Logger. A public call builds
 * the message text: the message, a separator and, when enabled, the caller's file and line. It
 * then wraps the Logger method to call in a LogAction and passes it to dispatch, which runs it on
 * each non-null logger and swallows any Exception one throws. init must run to install the
 * DefaultLogger and the commercial logger; before that the list is empty and calls reach no
 * logger, and tags get a fixed prefix through prefixTag.
 */
package com.kwad.sdk.core.log;

import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.sdk.commercial.logging.CommercialLogger;
import com.kwad.sdk.core.log.sink.Logger;
import com.strings.codec.util.TextDecoder;

import app.util5.LogFacade;
import app.text.crypto.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {
    public static boolean enabled = true;
    /**
     * Read once at class load from DebugFlags.debug; when false, callerInfo returns an empty
     * string.
     */
    private static boolean stackTraceEnabled = DebugFlags.debug;
    private static final Logger defaultLogger = new DefaultLogger();
    /**
     * Copy-on-write, so dispatch can iterate while another thread adds or clears loggers without a
     * ConcurrentModificationException.
     */
    private static final List<Logger> loggers = new CopyOnWriteArrayList();

    /**
     * One Logger call captured as an object, so dispatch can apply the same call to every logger.
     */
    public interface LogAction {
        void apply(Logger logger);
    }

    @ForInvoker(methodId = "registerLogger")
    private static void registerCommercialLogger() {
        CommercialLogger.register();
    }

    private static void dispatchDebug(final String str, final String str2) {
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                logger.d(str, str2);
            }
        });
    }

    // splits long messages into chunks of at most 4000 characters
    private static void dispatchChunked(String str, String str2) {
        // Example: a 9000-character message goes out as pieces of 4000, 4000 and 1000 characters;
        // buildMessage has already run, so the caller info appears only in the last piece. A null
        // message is passed through unchanged.
        if (str2 == null || str2.length() <= 4000) {
            dispatchDebug(str, str2);
            return;
        }
        dispatchDebug(str, str2.substring(0, 4000));
        dispatchChunked(str, str2.substring(4000));
    }

    public static void verboseCaller(final String str, String str2) {
        // Unlike v, this goes through the three-argument v, which DefaultLogger writes even when
        // logging is disabled.
        final String buildMessage = buildMessage(str2);
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.v(LogManager.tagFor(str3), buildMessage, true);
            }
        });
    }

    public static void addLogger(Logger logger) {
        // contains compares with equals, so adding the same logger twice leaves one entry.
        if (loggers.contains(logger)) {
            return;
        }
        loggers.add(logger);
    }

    public static void d(String str, String str2) {
        // The tag is prefixed here once, before chunking, whereas the other levels prefix it
        // inside their LogAction through tagFor.
        dispatchChunked(prefixTag(str), buildMessage(str2));
    }

    private static String prefixTag(String str) {
        return StringDecoder.decode(new byte[]{}, 255) + str;
    }

    private static String buildMessage(String str) {
        return str + TextDecoder.decode(new byte[]{}, 52) + callerInfo();
    }

    public static String tagFor(String str) {
        return prefixTag(str);
    }

    public static void e(final String str, String str2) {
        final String buildMessage = buildMessage(str2);
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.e(LogManager.tagFor(str3), buildMessage);
            }
        });
    }

    public static void i(final String str, String str2) {
        final String buildMessage = buildMessage(str2);
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.i(LogManager.tagFor(str3), buildMessage);
            }
        });
    }

    public static void init(boolean z) {
        // Clears the list first, so loggers added through addLogger before init are dropped.
        enabled = z;
        loggers.clear();
        loggers.add(defaultLogger);
        registerCommercialLogger();
    }

    public static void printStackTrace(final Throwable th) {
        if (th != null) {
            dispatch(new LogAction() {
                @Override
                public final void apply(Logger logger) {
                    logger.printStackTraceOnly(th);
                }
            });
        }
        // When DebugFlags.debug is true, the throwable is rethrown wrapped in a RuntimeException
        // after every logger has seen it, even when th is null; printStackTraceOnly below never
        // throws.
        if (DebugFlags.debug) {
            throw new RuntimeException(th);
        }
    }

    public static void printStackTraceOnly(final Throwable th) {
        if (th != null) {
            dispatch(new LogAction() {
                @Override
                public final void apply(Logger logger) {
                    logger.printStackTraceOnly(th);
                }
            });
        }
    }

    public static void v(final String str, String str2) {
        final String buildMessage = buildMessage(str2);
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.v(LogManager.tagFor(str3), buildMessage);
            }
        });
    }

    public static void w(final String str, String str2) {
        final String buildMessage = buildMessage(str2);
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.w(LogManager.tagFor(str3), buildMessage);
            }
        });
    }

    // file name and line number of the logging call site
    private static String callerInfo() {
        if (!stackTraceEnabled) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 37));
        int i = -1;
        String fileName = TextDecoder.decode(new byte[]{}, 63);
        // Frame 0 is callerInfo, 1 is buildMessage and 2 is the public logging method, so frame 3
        // is the code that called that method; with a shallower stack the fallback name and line
        // -1 are kept.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length > 3) {
            fileName = stackTrace[3].getFileName();
            i = stackTrace[3].getLineNumber();
        }
        sb.append(fileName);
        sb.append(':');
        sb.append(i);
        sb.append(')');
        return sb.toString();
    }

    private static void dispatch(LogAction logAction) {
        for (Logger logger : loggers) {
            if (logger != null) {
                try {
                    // A failing logger is skipped so the remaining loggers still receive the call.
                    logAction.apply(logger);
                } catch (Exception unused) {
                }
            }
        }
    }

    public static void e(final String str, String str2, Throwable th) {
        // The stack trace text goes on a new line after the message and before the caller info.
        final String buildMessage = buildMessage(str2 + "\n" + LogFacade.stackTraceToString(th));
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str3 = str;
                logger.e(LogManager.tagFor(str3), buildMessage);
            }
        });
    }

    public static void w(final String str, Throwable th) {
        final String buildMessage = buildMessage(LogFacade.stackTraceToString(th));
        dispatch(new LogAction() {
            @Override
            public final void apply(Logger logger) {
                String str2 = str;
                // The three-argument w writes only when its flag is true, so through DefaultLogger
                // this throwable is printed only when DebugFlags.debug is true.
                logger.w(LogManager.tagFor(str2), buildMessage, DebugFlags.debug.booleanValue());
            }
        });
    }

    // the names most callers use for d/w/e/i
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warnThrowable(String tag, Throwable th) {
        w(tag, th);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void errorWith(String tag, String msg, Throwable th) {
        e(tag, msg, th);
    }
}
