/*
 * A logging front end over LogFacade that works only in debug: every method checks
 * AppContext.isDebuggable and does nothing while the flag is off, so setDebuggable must be called
 * before any log appears. Callers pass their own tag to v, i and log, while d, w and e use fixed
 * tags from decode calls.
 */
package app.init

import app.text.crypto.TextDecoder
import app.util5.LogFacade
import com.strings.codec.core.StringDecoder

object LogUtils {
    init {
        // Decoded once when the class loads; the result is not used.
        StringDecoder.decode(byteArrayOf(), 173)
    }

    fun v(tag: String, msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.traceMessage(tag, msg)
        }
    }

    fun d(msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 229), msg)
        }
    }

    fun i(TAG: String, msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.noticeMessage(TAG, msg)
        }
    }

    fun w(msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.warnMessage(TextDecoder.decode(byteArrayOf(), 205), msg)
        }
    }

    /**
     * This goes through noticeMessage, the same channel as i, not warnMessage.
     */
    fun e(msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 150), msg)
        }
    }

    /**
     * This logs at warning level with the caller's tag.
     */
    fun log(TAG: String, msg: String) {
        if (AppContext.isDebuggable()) {
            LogFacade.warnMessage(TAG, msg)
        }
    }
}
