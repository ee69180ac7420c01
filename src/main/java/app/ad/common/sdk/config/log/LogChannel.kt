package app.ad.common.sdk.config.log

import app.ads.sdk.ui.log.BaseLogger

/** Log channels of the ad sessions. */
object LogChannel {
    /** The ad sessions and their playback events. */
    @JvmField
    val ADS = BaseLogger()
}
