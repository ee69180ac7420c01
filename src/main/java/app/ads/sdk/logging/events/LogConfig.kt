package app.ads.sdk.logging.events

import app.ads.sdk.ui.log.BaseLogger
import app.ads.sdk.ui.log.PrefixedLogger

/** The app's named loggers: each name gets a logger that writes under it. */
class LogConfig private constructor() {
    private val loggers = HashMap<String, BaseLogger>()

    @Synchronized
    fun lookup(name: String): BaseLogger = loggers.getOrPut(name) { PrefixedLogger.getInstance().scope(name) }

    companion object {
        private val config = LogConfig()

        @JvmStatic
        fun instance(): LogConfig = config
    }
}
