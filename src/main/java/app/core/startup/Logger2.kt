package app.core.startup

import app.util5.LogFacade

/**
 * 分层日志: 调用Impl.
 */
object Logger2 {
    fun warn(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            LogFacade.warnWithThrowable(tag, msg, th)
        }
    }

    fun error(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            LogFacade.errorWithThrowable(tag, msg, th)
        }
    }

    fun debug(tag: String, msg: String) {
        if (AppContextHolder.isInitialized()) {
            LogFacade.debugMessage(tag, msg)
        }
    }

    fun info(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            LogFacade.infoWithThrowable(tag, msg, th)
        }
    }

    fun errorWithStack(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            LogFacade.errorWithStack(tag, msg, th)
        }
    }
}
