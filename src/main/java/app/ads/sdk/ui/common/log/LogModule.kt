package app.ads.sdk.ui.common.log

import app.ads.sdk.ui.log.BaseLogger

/** Log channels of the ad cards. */
object LogModule {
    /** The card components ([app.card.model.BaseComponent]). */
    @JvmField
    val CARD = BaseLogger()
}
