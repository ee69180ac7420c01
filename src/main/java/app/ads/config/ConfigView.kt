package app.ads.config

/**
 * The content SDK's settings in [AdConfig], under the names its plug-in ([app.model3.service.RouteEntry]) takes
 * them: the SDK's keys (app id, code, app key) set it up, and the list, detail, video and related-page ids make
 * its pages.
 */
class ConfigView(private val config: AdConfig) {
    val deviceName: String get() = config.appId
    val model: String get() = config.code
    val brand: String get() = config.appKey
    val appName: String get() = config.listMsg
    val token: String get() = config.alias1
    val locale: String get() = config.alias2
    val channel: String get() = config.videoBack
    val userId: String get() = config.videoBase
    val sessionKey: String get() = config.relatedMsg

    override fun toString(): String = "ConfigView($deviceName, $appName)"
}
