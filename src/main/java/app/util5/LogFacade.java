/*
 * Static logging facade that sends messages to tag-scoped delegates obtained from PrefixedLogger.
 * Each tag is trimmed, with the result cached, and loggerFor maps it to one cached Logger. The
 * tagless and int-returning methods all use a single current TagLogger, which is created lazily or
 * replaced through setTag and setLogger. TagLogger methods chain into one of five delegate calls,
 * and the level in a method's name often differs from the call it ends in. The int-returning
 * methods always return 0.
 */
package app.util5;

import android.text.TextUtils;

import app.ads.sdk.ui.log.BaseLogger;
import app.ads.sdk.ui.log.PrefixedLogger;
import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

public class LogFacade {
    /**
     * Maps each raw tag to its trimmed form; normalizeTag fills it.
     */
    private static HashMap<String, String> trimmedTags = new HashMap<String, String>(32);
    /**
     * Holds one Logger per normalized tag; only loggerFor fills it.
     */
    private static HashMap<String, Logger> loggers = new HashMap<String, Logger>(32);

    /**
     * Target of the tagless and int-returning methods; null until getCurrentLogger, setTag or
     * setLogger sets it.
     */
    private static TagLogger currentLogger;

    private LogFacade() {
    }

    /**
     * Ignores its arguments and always returns 0.
     */
    public static int logStub(int priority, int type, String tag, String msg) {
        return 0;
    }

    /**
     * Null or empty gives "". Otherwise, for example, "  net " becomes "net" and is cached under "
     * net ". A cached empty result counts as missing, so an all-blank tag is trimmed again on each
     * call.
     */
    private static String normalizeTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }

        String normTag = trimmedTags.get(tag);
        if (TextUtils.isEmpty(normTag)) {
            synchronized (trimmedTags) {
                normTag = tag.trim();
                trimmedTags.put(tag, normTag);
                return normTag;
            }
        } else {
            return normTag;
        }
    }

    /**
     * Goes through warnMessage, which ends in the delegate's debug call. The tagless methods below
     * end, in order, in its verbose, error, info and warn calls.
     */
    public static void info(String message) {
        LogFacade.getCurrentLogger().warnMessage(message);
    }

    public static void verbose(String message) {
        LogFacade.getCurrentLogger().formatMessage(message);
    }

    public static void trace(String message) {
        LogFacade.getCurrentLogger().traceMessage(message);
    }

    public static void notice(String message) {
        LogFacade.getCurrentLogger().debugTag(message);
    }

    public static void debug(String message) {
        LogFacade.getCurrentLogger().debugMessage(message);
    }

    /**
     * Always true, whatever the tag and level.
     */
    public static boolean isLoggable(String tag, int level) {
        return true;
    }

    /**
     * Returns the same cached Logger that tag(String) returns for that tag.
     */
    public static Logger getLogger(String tag) {
        return LogFacade.loggerFor(tag);
    }

    public static Logger tag(String tag) {
        return LogFacade.loggerFor(tag);
    }

    /**
     * The inner call passes an empty tag to the tag-scoped delegate and ends in its warn call; w
     * ends in its debug call.
     */
    public static void d(String tag, String message) {
        loggerFor(tag).debugMessage(message);
    }

    public static void w(String tag, String message) {
        loggerFor(tag).warnMessage(message);
    }

    public static void trace(String tag, String message) {
        loggerFor(tag).traceMessage(message);
    }

    public static void notice(String tag, String message) {
        loggerFor(tag).debugTag(message);
    }

    public static void noticeMessage(String message) {
        notice(message);
    }

    public static void noticeMessage(String tag, String message) {
        notice(tag, message);
    }

    public static void traceMessage(String message) {
        trace(message);
    }

    public static void traceMessage(String tag, String message) {
        trace(tag, message);
    }

    public static void warnMessage(String message) {
        getCurrentLogger().warnMessage(message);
    }

    public static void warnMessage(String tag, String message) {
        loggerFor(tag).warnMessage(message);
    }

    public static void debugMessage(String message) {
        getCurrentLogger().debugMessage(message);
    }

    public static void debugMessage(String tag, String message) {
        loggerFor(tag).debugMessage(message);
    }

    /**
     * Passes the tag again as the delegate's tag, together with the cause, and ends in
     * delegate.warn.
     */
    public static void debugMessage(String tag, String message, Throwable cause) {
        loggerFor(tag).debugWithThrowable(tag, message, cause);
    }

    public static void infoMessage(String tag, String message) {
        loggerFor(tag).warnWithTag(tag, message);
    }

    public static void infoWithThrowable(String tag, String message, Throwable cause) {
        loggerFor(tag).infoWithThrowable(tag, message, cause);
    }

    public static void warnWithThrowable(String tag, String message, Throwable cause) {
        loggerFor(tag).warnWithCause(tag, message, cause);
    }

    public static void errorWithThrowable(String tag, String message, Throwable cause) {
        loggerFor(tag).errorWithThrowable(tag, message, cause);
    }

    public static void errorWithStack(String tag, String message, Throwable cause) {
        errorWithThrowable(tag, message, cause);
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        errorWithThrowable(tag, message, cause);
    }

    public static String getStackTraceString(Throwable tr) {
        return stackTraceToString(tr);
    }

    /**
     * Logs nothing, because logStub ignores its arguments.
     */
    public static int logAtLevel(int level, String tag, String message) {
        return LogFacade.logStub(0, level, tag, message);
    }

    @Deprecated
    public static int verbose(String tag, String message) {
        // The decoded string is the format, with tag and message as its arguments. Every *Format
        // method runs String.format, which throws when a specifier lacks an argument, and then
        // ends in delegate.verbose.
        getCurrentLogger().verboseFormat(StringDecoder.decode(new byte[]{}, 47), tag, message);
        return 0;
    }

    public static int verbose(String tag, String message, Throwable tr) {
        // The throwable is appended through its toString, so no stack trace is logged; a null tr
        // appears as "null".
        getCurrentLogger().warnFormat(TextDecoder.decode(new byte[]{}, 184), tag, message + "\n" + tr);
        return 0;
    }

    @Deprecated
    public static int debug(String tag, String message) {
        getCurrentLogger().debugFormat(TextDecoder.decode(new byte[]{}, 188), tag, message);
        return 0;
    }

    public static int debug(String tag, String message, Throwable tr) {
        getCurrentLogger().infoFormat(StringDecoder.decode(new byte[]{}, 119), tag, message + "\n" + tr);
        return 0;
    }

    @Deprecated
    public static int info(String tag, String message) {
        getCurrentLogger().infoFormat(StringDecoder.decode(new byte[]{}, 130), tag, message);
        return 0;
    }

    public static int info(String tag, String message, Throwable tr) {
        getCurrentLogger().warnFormat(StringDecoder.decode(new byte[]{}, 52), tag, message + "\n" + tr);
        return 0;
    }

    @Deprecated
    public static int warn(String tag, String message) {
        getCurrentLogger().warnFormat(StringDecoder.decode(new byte[]{}, 101), tag, message);
        return 0;
    }

    public static int warn(String tag, String message, Throwable tr) {
        // noticeFormat also ends in delegate.verbose.
        getCurrentLogger().noticeFormat(TextDecoder.decode(new byte[]{}, 26), tag, message + "\n" + tr);
        return 0;
    }

    public static int warn(String tag, Throwable tr) {
        // Does not format: the decoded string becomes the delegate tag, the tag becomes the
        // message and tr the cause, ending in delegate.warn.
        getCurrentLogger().debugWithThrowable(TextDecoder.decode(new byte[]{}, 217), tag, tr);
        return 0;
    }

    @Deprecated
    public static int error(String tag, String message) {
        getCurrentLogger().noticeFormat(StringDecoder.decode(new byte[]{}, 66), tag, message);
        return 0;
    }

    public static int error(String tag, String message, Throwable tr) {
        getCurrentLogger().debugFormat(TextDecoder.decode(new byte[]{}, 82), tag, message + "\n" + tr);
        return 0;
    }

    public static int wtf(String tag, String message) {
        getCurrentLogger().verboseFormat(StringDecoder.decode(new byte[]{}, 22), tag, message);
        return 0;
    }

    public static int wtf(String tag, String message, Throwable tr) {
        getCurrentLogger().warnFormat(TextDecoder.decode(new byte[]{}, 39), tag, message + "\n" + tr);
        return 0;
    }

    /**
     * Wraps one tag-scoped delegate, and every public method funnels into one of its five calls.
     * setTag reads the tag field to decide whether to replace the current logger.
     */
    public static class TagLogger {

        private final String tag;
        private final BaseLogger delegate;

        /**
         * Private, so instances come only from setTag and, through Logger, from loggerFor.
         */
        private TagLogger(String tag) {
            this.tag = tag;
            this.delegate = PrefixedLogger.getInstance().scope(tag);
        }

        public void infoFormat(String format, Object... args) {
            formatMessage(String.format(format, args));
        }

        public void infoWithThrowable(String tag, String message, Throwable cause) {
            delegate.info(tag, message, cause);
        }

        public void debugFormat(String format, Object... args) {
            formatMessage(String.format(format, args));
        }

        /**
         * Uses an empty tag and a null cause, and ends in delegate.warn.
         */
        public void debugMessage(String message) {
            debug("", message);
        }

        public void debug(String tag, String message) {
            debugWithThrowable(tag, message, null);
        }

        /**
         * delegate.warn is reached by debugMessage, both debug overloads and the facade's d.
         */
        public void debugWithThrowable(String tag, String message, Throwable cause) {
            delegate.warn(tag, message, cause);
        }

        public void warnFormat(String format, Object... args) {
            formatMessage(String.format(format, args));
        }

        public void warnMessage(String message) {
            warn("", message);
        }

        public void warn(String tag, String message) {
            warnWithCause(tag, message, null);
        }

        /**
         * delegate.debug is reached by warnMessage, warn, and the facade's w and info(message).
         */
        public void warnWithCause(String tag, String message, Throwable cause) {
            delegate.debug(tag, message, cause);
        }

        /**
         * Ends in delegate.info without a cause; debugTag and info(String) also lead here.
         */
        public void warnWithTag(String tag, String message) {
            infoWithThrowable(tag, message, null);
        }

        public void noticeFormat(String format, Object... args) {
            formatMessage(String.format(format, args));
        }

        /**
         * delegate.verbose is reached by formatMessage, verboseWithTag and every *Format method.
         */
        public void noticeWithThrowable(String tag, String message, Throwable cause) {
            delegate.verbose(tag, message, cause);
        }

        public void verboseFormat(String format, Object... args) {
            formatMessage(String.format(format, args));
        }

        public void traceMessage(String message) {
            traceWithTag("", message);
        }

        public void traceWithTag(String tag, String message) {
            errorWithThrowable(tag, message, null);
        }

        /**
         * delegate.error is reached by traceMessage and traceWithTag.
         */
        public void errorWithThrowable(String tag, String message, Throwable cause) {
            delegate.error(tag, message, cause);
        }

        public void formatMessage(String message) {
            verboseWithTag("", message);
        }

        public void verboseWithTag(String tag, String message) {
            noticeWithThrowable(tag, message, null);
        }

        /**
         * Formats the message first, then logs it at error with an empty tag and the cause.
         */
        public void logThrowableFormatted(Throwable cause, String messageFormat, Object... args) {
            messageFormat = String.format(messageFormat, args);
            delegate.error("", messageFormat, cause);
        }

        public void debugTag(String message) {
            warnWithTag("", message);
        }

        public void debug(String message) {
            debugMessage(message);
        }

        public void info(String message) {
            debugTag(message);
        }
    }

    /** The logger of one tag. */
    public static class Logger extends TagLogger {
        /**
         * Private, so Logger instances are made only by loggerFor.
         */
        private Logger(String tag) {
            super(tag);
        }
    }

    /**
     * Replaces the current logger when none exists, even for an empty tag, or when the normalized
     * tag is non-empty and differs from the current one. With current tag "net", "  " and "net "
     * both keep it, while " io" switches to a new logger for "io".
     */
    public static synchronized void setTag(String tag) {
        tag = normalizeTag(tag);

        if (currentLogger == null || !currentLogger.tag.equals(tag) && !TextUtils.isEmpty(tag)) {
            currentLogger = new TagLogger(tag);
        }
    }

    /**
     * Returns "" for null; otherwise the full printed trace, causes included.
     */
    public static String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // An unknown host anywhere in the cause chain yields an empty string
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Formats with args, then logs at error on the current logger with the throwable as the cause.
     */
    public static void logFormatted(Throwable throwable, String format, Object... args) {
        getCurrentLogger().logThrowableFormatted(throwable, format, args);
    }

    /**
     * Double-checked lookup: a hit returns without locking, and a miss is checked again under the
     * lock, so racing threads get one Logger. " a" and "a" share a Logger; null and empty share
     * the one stored under "".
     */
    public static Logger loggerFor(String tag) {
        String normTag = normalizeTag(tag);
        Logger logger = loggers.get(normTag);
        if (logger != null) return logger;

        synchronized (loggers) {
            logger = loggers.get(normTag);
            if (logger != null) return logger;

            logger = new Logger(normTag);
            loggers.put(normTag, logger);
            return logger;
        }
    }

    /**
     * On first use, installs a logger for a decoded default tag through setTag.
     */
    public static TagLogger getCurrentLogger() {
        if (currentLogger == null) {
            setTag(StringDecoder.decode(new byte[]{}, 36));
        }
        return currentLogger;
    }

    /**
     * Null is ignored, so this method never clears the current logger.
     */
    public static synchronized void setLogger(TagLogger logger) {
        if (logger == null) return;

        currentLogger = logger;
    }
}
