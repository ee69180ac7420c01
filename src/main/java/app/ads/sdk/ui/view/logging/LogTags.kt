package app.ads.sdk.ui.view.logging

import app.ads.sdk.ui.log.BaseLogger

/** Log channels of the ad-place layer. */
object LogTags {
    /** The loader module (the registered [app.ads.sdk.ui.view.CacheStore]). */
    @JvmField
    val MODULE = BaseLogger()
}
