package app.ads.sdk.ui.view.settings

import app.ads.sdk.ui.log.BaseLogger

/** The log channel of the ad-place task layer ([app.ads.sdk.ui.view.TaskManager]). */
class SettingsRepo private constructor() : BaseLogger() {
    companion object {
        @JvmField
        val instance = SettingsRepo()
    }
}
