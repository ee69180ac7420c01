package app.core.common

/**
 * App-wide network settings. The HTTP clients connect directly, past any system proxy, unless a
 * proxy is allowed here.
 */
class AppSettings private constructor() {
    private val proxyAllowed = false

    fun isProxyAllowed(): Boolean = proxyAllowed

    companion object {
        private val holder by lazy { AppSettings() }

        @JvmStatic
        fun getInstance(): AppSettings = holder
    }
}
