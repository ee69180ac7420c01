package app.ads.sdk.ui.core

import app.ads.sdk.ui.view.SessionConfig
import app.cache.util.SdkManager

/**
 * Keeps the SDK layer in step for the periodic [app.sync.refresh.RefreshTask]: [refreshState] reloads the app
 * info the SDK reports, [syncState] marks the session config active while the SDK is ready.
 */
class SdkCoordinator private constructor() {
    fun refreshState() {
        SdkManager.sharedDeviceInfo.refresh()
    }

    fun syncState() {
        SessionConfig.getInstance().setActive(SdkManager.isReady())
    }

    companion object {
        private val shared by lazy { SdkCoordinator() }

        @JvmStatic
        fun getInstance(): SdkCoordinator = shared
    }
}
