package app.work.config

import app.filter.ItemFilter
import app.work.config.model.SessionData

/** Holds the SDK's remote config: the session data and the item filter. */
class ConfigHub private constructor() {
    val sessionData = SessionData()

    val itemFilter = ItemFilter(emptyList())

    companion object {
        private val hub by lazy { ConfigHub() }

        @JvmStatic
        fun getInstance(): ConfigHub = hub
    }
}
