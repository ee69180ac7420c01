/*
 * Static helpers that forward each log call to the shared LogManager singleton as a fixed Android
 * priority, a tag, a message and an optional throwable, passing null when there is none. Most
 * differ only in priority and arguments, while two debug methods also log a stack trace when the
 * object's class name or the tag matches a decoded string.
 */
package app.util2;

import android.util.Log;

import androidx.annotation.NonNull;

import app.logging.printer.LogManager;
import app.text.crypto.codec.StringDecoder;

import com.guard.strings.codec.EncodedStrings;

import java.util.List;

public final class AppLog2 {


    private AppLog2() {}


    /**
     * A null object throws NullPointerException at getClass() before anything is logged; otherwise
     * its toString() becomes the debug message.
     */
    public static void logObjectDebug (String tag, Object object) {

        // objects of one particular class also get the caller's stack trace logged
        if (EncodedStrings.decode (new byte [] {}, 0).

                equals

                    (
                     object.getClass()
                     .getName()

                    ))

        {
            // The trace comes from a new Throwable, so it lists this method and its callers, and
            // it goes straight to android.util.Log under a decoded tag rather than through
            // LogManager.
            Log.d(EncodedStrings.decode (new byte [] {}, 62), Log.getStackTraceString (new Throwable ()));

        }


        LogManager.getInstance(). log

                (
                 Log.DEBUG,

                 tag,
                 object.toString(),

                 null
                );

    }


    public static void logDebugText(String tag, String info) {

        LogManager.getInstance(). log

                (Log.DEBUG, tag, info, null);

    }

    /**
     * Makes the same call as logDebugError and logDebugException: debug priority with both message
     * and throwable.
     */
    public static void logDebugThrowable(String tag, String msg, Throwable tw) {

        LogManager.getInstance(). log

                (Log.DEBUG, tag, msg, tw);

    }

    /**
     * The message is built from args[0] alone, followed by a decoded suffix when args[0] is a
     * String and left empty otherwise; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static void logDebugArgs(String tag, Object... args) {

        StringBuilder sb = new StringBuilder();


        if (args[0]

                instanceof String)


            sb
                     .append
                            (
                             args[0]
                                     +

                                     StringDecoder.decode
                                             (new byte [] {}, 199)

                            );

        LogManager.getInstance(). log

                (Log.DEBUG, tag, sb.toString(), null);

    }



    /**
     * Warn-level entry whose message is the empty string, so only the throwable carries content.
     */
    public static void logWarnException(String tag, Throwable crossed) {

        LogManager. getInstance (). log

                (Log.WARN, tag, "", crossed);

    }

    public static void logError(String tag, String msg) {
        LogManager.getInstance().log(Log.ERROR, tag, msg, null);
    }

    public static void logDebugMessage(String tag, String msg) {

        LogManager.getInstance(). log

                (Log.DEBUG, tag, msg, null);

    }

    /**
     * tag must be non-null because equals is called on it; on a match the current stack trace is
     * logged first under that tag, and the given trace is logged in every case.
     */
    public static void logDebugStack(@NonNull String tag, String trace) {


        if (tag.equals

                (EncodedStrings.decode (new byte [] {}, 207))) {

            LogManager. getInstance ().log

                    (Log.DEBUG, tag, Log.getStackTraceString (new Throwable ()), null);

        }

        LogManager. getInstance ().log

                (Log.DEBUG, tag, trace, null);

    }



    public static void logDebugError(String tag, String msg, Throwable tw) {

        LogManager.getInstance().log

                (Log.DEBUG, tag, msg, tw);

    }

    public static void logVerboseThrowable(String tag, String msg, Throwable tw) {

        LogManager.getInstance().log

                (Log.VERBOSE, tag, msg, tw);

    }


    public static void logWarning(String tag, String msg) {

        LogManager. getInstance ().log

                (Log.WARN, tag, msg, null);

    }


    /**
     * A null array or one shorter than two logs nothing, and elements after index 1 are ignored.
     * For {5, 9} the message is a decoded prefix, 5, a decoded separator, then 9.
     */
    public static void logIntArray(String tag, int [] iBlock) {

        if (iBlock == null || iBlock.length < 2) return;

        LogManager. getInstance ().log

            (Log.DEBUG, tag,
                StringDecoder.decode
                    (new byte [] {}, 131) +
                        iBlock [0] +
                    EncodedStrings.decode (new byte [] {}, 127) +
                iBlock [1],

                null
             );

    }

    public static void logVerbose(String tag, String info) {

        LogManager.getInstance(). log(Log.VERBOSE, tag, info, null);

    }

    public static void logDebugException(String tag, String msg, Throwable tw) {

        LogManager.getInstance(). log(Log.DEBUG, tag, msg, tw);

    }

    public static void logWarningThrowable(String tag, String exc, Throwable tw) {

        LogManager. getInstance ().log(Log.WARN, tag, exc, tw);

    }

    public static void setLogFilters(List <String> tags) {

        LogManager.getInstance(). addAllowedTags(tags);

    }
}
