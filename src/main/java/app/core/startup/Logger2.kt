package app.core.startup

import app.core.lib.base.data.ErrorLogger

/**
 * 分层日志: 调用Impl.
 */
object Logger2 {
    fun warn(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            ErrorLogger.LogFacade.warnWithThrowable(tag, msg, th)
        }
    }

    fun error(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            ErrorLogger.LogFacade.errorWithThrowable(tag, msg, th)
        }
    }

    fun info(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            ErrorLogger.LogFacade.infoWithThrowable(tag, msg, th)
        }
    }

    fun errorWithStack(tag: String, msg: String, th: Throwable? = null) {
        if (AppContextHolder.isInitialized()) {
            ErrorLogger.LogFacade.errorWithStack(tag, msg, th)
        }
    }
}
