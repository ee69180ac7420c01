package app.ads.sdk.log.level

import app.ads.sdk.ui.log.BaseLogger

/** Log channels of the ad action states. */
object LoggerType {
    /** The action-state trace ([app.ad.info.ActionState]). */
    @JvmField
    val VERBOSE = BaseLogger()
}
