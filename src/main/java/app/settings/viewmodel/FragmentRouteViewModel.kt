/*
 * Resolves a route path to a Fragment and hands the outcome to a callback as a success or error
 * Resource. One path is answered at once from AuthNavigator on the calling thread, and every other
 * path is looked up as a tab whose fragment is loaded in a coroutine tied to the activity's
 * lifecycle. Failures at each step, whether no tab, no emitted fragment or a thrown error, become
 * error Resources rather than exceptions.
 */
package app.settings.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.tabs.controller.TabUtils
import app.ads.sdk.ui.fragment.AuthNavigator
import app.livedata.Resource
import app.livedata.ResultCallback
import app.text.crypto.codec.impl.TextDecoder
import com.guard.strings.codec.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

class FragmentRouteViewModel : ViewModel() {
    fun requestFragment(
        activity: FragmentActivity,
        path: String,
        resultCallback: ResultCallback<Resource<Fragment>>
    ) {
        // One path is served synchronously; all others are loaded through the tab controller.
        if (path == TextDecoder.decode(byteArrayOf(), 20)) {
            deliverFragment(activity, path, resultCallback)
        } else {
            // The coroutine is cancelled if the activity is destroyed first, in which case the
            // callback may never be called.
            activity.lifecycleScope.launch {
                val resource = fetchFragment(activity, path)
                resultCallback.accept(resource)
            }
        }
    }

    private suspend fun fetchFragment(
        activity: FragmentActivity,
        path: String
    ): Resource<Fragment> {
        val resource: Resource<Fragment>? = run {
            // An unknown path ends the block early with an error, skipping the load.
            val tab = TabUtils.getTabByType(path)
                ?: return@run Resource.error(message = StringDecoder.decode(byteArrayOf(), 121))
            val observable = TabUtils.loadFragment(activity, tab)
            try {
                // Suspends until the observable emits its first item or completes empty, and an
                // empty completion yields null.
                val fragment = observable.awaitFirstOrNull()
                if (fragment != null) {
                    Resource.successWith(fragment)
                } else Resource.error(message = StringDecoder.decode(byteArrayOf(), 27))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                Resource.error(message = StringDecoder.decode(byteArrayOf(), 166))
            }
        }
        return resource ?: Resource.error(message = TextDecoder.decode(byteArrayOf(), 127))
    }

    private fun deliverFragment(
        activity: FragmentActivity, path: String,
        resultCallback: ResultCallback<Resource<Fragment>>
    ) {
        val fragment = AuthNavigator.getInstance().getFragment(0, TextDecoder.decode(byteArrayOf(), 143))
        // The callback is invoked synchronously, before requestFragment returns.
        resultCallback.accept(
            if (fragment != null) {
                Resource.successWith(fragment)
            } else {
                Resource.error(message = TextDecoder.decode(byteArrayOf(), 187))
            }
        )
    }

    companion object {

        @JvmField
        val encodedPath: String = TextDecoder.decode(byteArrayOf(), 18)
    }
}
