package app.util.data.session.tracker

import app.ads.sdk.ui.view.SessionConfig
import app.mapping.core.SessionSync

/** Starts and ends the ad session that the ad service runs in, and refreshes its ad sources. */
class SessionTracker private constructor() {

    fun activate() {
        SessionConfig.getInstance().setActive(true)
    }

    fun onSessionEnd() {
        SessionConfig.getInstance().setActive(false)
    }

    /** Fetches the session's ad sources again, then preloads and syncs them. */
    fun refreshAds() {
        SessionSync.refresh(true)
    }

    companion object {
        private val shared by lazy { SessionTracker() }

        @JvmStatic
        fun getInstance(): SessionTracker = shared
    }
}
