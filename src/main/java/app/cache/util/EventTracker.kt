package app.cache.util

import app.util2.AppLog2

/**
 * The app's event tracker: every screen and check reports named events (with optional string
 * parameters) here; they go on to the analytics fan-out.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    @JvmStatic
    val instance: EventTracker
        get() = this

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, params: Map<String, Any?>? = null) {
        val values = HashMap<String, String>()
        params?.forEach { (k, v) -> values[k] = v.toString() }
        AppLog2.logDebugMessage(TAG, "$name $values")
    }

    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<String, Any?>? = null) = trackEvent(name, params)

    @JvmStatic
    fun trackWithParams(name: String, params: Map<String, Any?>?) = trackEvent(name, params)

    @JvmStatic
    fun trackSimpleEvent(name: String) = trackEvent(name)

    @JvmStatic
    fun recordEvent(name: String) = trackEvent(name)

    @JvmStatic
    fun trackPage(name: String) = trackEvent(name)

    @JvmStatic
    fun logEvent(name: String) = trackEvent(name)

    @JvmStatic
    fun onMessage(name: String) = trackEvent(name)

    @JvmStatic
    fun trackMessage(name: String) = trackEvent(name)
}
