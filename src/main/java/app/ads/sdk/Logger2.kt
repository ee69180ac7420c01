package app.ads.sdk

import app.ads.sdk.ui.log.BaseLogger
import app.ads.sdk.ui.log.Log2 as ChannelLog

/** Logs on a logger of the app's log config, or on the ad channel. */
object Logger2 {
    @JvmStatic
    fun log(logger: BaseLogger, what: String, text: String) = logger.debug(what, text, null)

    object Log2 {
        @JvmStatic
        fun log(what: String, text: String) = ChannelLog.AD.d(what, text)
    }
}
