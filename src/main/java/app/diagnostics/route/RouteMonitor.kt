package app.diagnostics.route

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.util.SdkManager

/** The page the app shows now, as the activity tracker of [SdkManager] sees it: whether one is up, and its class. */
object RouteMonitor {
    fun activeState(): LiveData<Boolean> = MutableLiveData(SdkManager.getTracker().getHostActivity() != null)

    fun currentRoute(): String = SdkManager.getTracker().getHostActivity()?.javaClass?.name ?: ""
}
