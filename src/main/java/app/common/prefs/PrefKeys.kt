package app.common.prefs

/** Keys of the kv-cache counters that the diagnostics hub shows beside their limits in the ad-source config. */
object PrefKeys {
    fun proxyCountKey(): String = "proxy_count"

    fun activateCountKey(): String = "activate_count"

    fun reloadCountKey(): String = "reload_count"
}
