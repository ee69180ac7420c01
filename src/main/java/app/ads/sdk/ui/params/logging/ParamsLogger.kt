package app.ads.sdk.ui.params.logging

import app.ads.sdk.ui.log.BaseLogger

/** The logger that the ad parameters' [app.ads.sdk.ui.params.DefaultLogger] writes through. */
object ParamsLogger : BaseLogger()
