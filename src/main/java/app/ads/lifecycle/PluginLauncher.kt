package app.ads.lifecycle

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.sdk.ui.view.TaskManager
import app.filter.RequestConfig
import app.host.ActivityHost

/**
 * The fallback of [AdManager] when no loaded ad is at hand: the ad place is opened (or made ready) through the
 * task layer's loader, which reports its states to [callback].
 */
object PluginLauncher {

    /** Opens [key] full screen, or in the activity [context] when [fullScreen] is false; false when it cannot start. */
    fun tryOpenPluginFull(context: Context, key: String, fullScreen: Boolean, callback: AdConfig): Boolean {
        val config = RequestConfig(key, owner = context as? LifecycleOwner)
        if (!fullScreen && context is Activity) {
            return TaskManager.getDefault().enqueue(config, ActivityHost(context), callback) != null
        }
        return TaskManager.getDefault().query(config, callback)
    }

    /** Asks the loader for the place [key] without a host view; false when it cannot start. */
    fun preparePlugin(key: String, callback: AdConfig): Boolean =
        TaskManager.getDefault().query(RequestConfig(key), callback)
}
