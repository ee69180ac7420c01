package app.ads.sdk.ui.base.log

import app.ads.sdk.ui.log.BaseLogger

/** Log channels of the ad views' base layer. */
object LogLevel {
    /** The view attacher ([ads.media.cache.ViewAttacher]). */
    @JvmField
    val INFO = BaseLogger()
}
