package app.ads.sdk

import androidx.lifecycle.LiveData
import app.activity.AppManager

/** Whether the app is in the foreground, as the app's activity manager tracks it. */
class AppStateHub private constructor() {
    val foreground: LiveData<Boolean>
        get() = AppManager.getForegroundLiveData()

    companion object {
        private val hub by lazy { AppStateHub() }

        @JvmStatic
        fun getInstance(): AppStateHub = hub
    }
}
