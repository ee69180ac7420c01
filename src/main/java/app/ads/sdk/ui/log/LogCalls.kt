package app.ads.sdk.ui.log

import android.util.Log

/*
 * The debug-level log calls that the app's loggers are called with under several names.
 */

fun BaseLogger.debug(what: String, text: String) = debug(what, text, null)

fun BaseLogger.log(what: String, text: String) = debug(what, text, null)

fun BaseLogger.logMessage(what: String, text: String) = debug(what, text, null)

fun BaseLogger.writeLog(what: String, text: String) = debug(what, text, null)

/** Logs on a given logger, or on the ad channel. */
object Log2 {
    @JvmStatic
    fun log(logger: BaseLogger, what: String, text: String) = logger.debug(what, text, null)

    private val channel = BaseLogger()

    /** On the ad layer's own channel. */
    @JvmStatic
    fun debug(what: String, text: String) = channel.debug(what, text, null)

    @JvmStatic
    fun warn(what: String, text: String) = channel.warn(what, text, null)

    @JvmStatic
    fun logList(what: String, items: List<*>?) = channel.logList(what, items)

    /** The ad layer's log channel. */
    object AD {
        @JvmStatic
        fun d(what: String, text: String) = PrefixedLogger.getInstance().log(Log.DEBUG, PrefixedLogger.LOG_TAG, "$what,$text", null)
    }
}
