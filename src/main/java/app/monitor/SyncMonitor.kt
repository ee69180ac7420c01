/*
 * Sends every report as the one account_sync_state event. Its user or session key tells which sync
 * it was, valued fallback or failed. The failed variants also carry the fetch and fallback error
 * messages as they are passed in.
 */
package app.monitor

import app.cache.util.EventTracker

/** Reports how an account sync ended when fresh data could not be had. */
object SyncMonitor {
    private const val EVENT = "account_sync_state"

    fun onUserFallback() {
        EventTracker.trackEvent(EVENT, mapOf("user" to "fallback"))
    }

    fun onUserFailed(fetchMessage: String, fallbackMessage: String) {
        EventTracker.trackEvent(EVENT, mapOf("user" to "failed", "fetch" to fetchMessage, "fallback" to fallbackMessage))
    }

    fun onSessionFallback() {
        EventTracker.trackEvent(EVENT, mapOf("session" to "fallback"))
    }

    fun onSessionFailed(fetchMessage: String, fallbackMessage: String) {
        EventTracker.trackEvent(EVENT, mapOf("session" to "failed", "fetch" to fetchMessage, "fallback" to fallbackMessage))
    }
}
