package app.ads.sdk.ui

import app.ads.sdk.ui.view.SessionConfig
import app.filter.ResourceInfo

/** The ad places of the loaded ad session config, which the session sync preloads once the config is in. */
class AccountManager private constructor() {

    /** Whether the ad session config has loaded. */
    fun isReady(): Boolean = SessionConfig.getInstance().getSession() != null

    /** The ad places the loaded config lists (empty before it loads). */
    fun getAccounts(): List<ResourceInfo> = SessionConfig.getInstance().getSession()?.items ?: emptyList()

    companion object {
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
