/*
 * Startup check that holds its activity weakly and, inside ActivityWaiter.withActivity, suspends
 * until one of three paths resumes it: RootChecker.checkDevelopment returns false, the profile's
 * showWallpaper does not match a decoded value, or, after the wallpaper picker opens, the
 * wallpaper LiveData emits a non-null value. The last path logs an event for true or false,
 * enables the service and detaches its observer. Each path resumes with true, and runCheck returns
 * success once the wait ends.
 */
package app.flow.check

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.util5.LogFacade
import app.cache.util.EventTracker
import app.account.sync.AccountRepository
import app.security.root.RootChecker
import app.binding4.WallpaperKeeper
import app.util.text.obfuscation.StringObfuscator
import com.shared.strings.codec.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityCheck(
    activityRef: FragmentActivity
) : WeakActivityHolder<FragmentActivity>(activityRef) {

    // A fresh logger is fetched on every access
    private val viewModel
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 136))

    override suspend fun runCheck(): Result<Boolean> {
        // Throws if the activity was already collected, so the check must start while it is alive.
        val activity = requireReferent()

        ActivityWaiter.withActivity(activity) {
            suspendCancellableCoroutine { cont ->
                if (!RootChecker.checkDevelopment()) {
                    viewModel.debugMessage(StringDecoder.decode(byteArrayOf(), 205))
                    cont.resume(true)
                    return@suspendCancellableCoroutine
                }
                // A missing profile yields null, which never equals the decoded string, so it
                // takes the skip branch.
                val showWallpaper = AccountRepository.getInstance().getProfile()?.showWallpaper
                if (showWallpaper == StringDecoder.decode(byteArrayOf(), 225)) {
                    // MainScope runs on the main dispatcher, where LiveData.observe must be
                    // called.
                    MainScope().launch {
                        WallpaperKeeper.openWallpaperPicker(activity)
                        WallpaperKeeper.getActiveLiveData().observe(activity, object : Observer<Boolean?> {
                            override fun onChanged(value: Boolean?) {
                                // Null emissions keep the observer attached, so the wait lasts
                                // until true or false arrives.
                                if (value != null) {
                                    if (value) {
                                        EventTracker.logEvent(StringDecoder.decode(byteArrayOf(), 131))
                                    } else {
                                        EventTracker.logEvent(StringDecoder.decode(byteArrayOf(), 241))
                                    }
                                    WallpaperKeeper.enableService(activity)
                                    cont.resume(true)
                                    // Removing the observer stops later emissions from resuming
                                    // the continuation a second time, which would throw.
                                    WallpaperKeeper.getActiveLiveData().removeObserver(this)
                                }
                            }
                        })
                    }
                } else {
                    viewModel.debugMessage(StringDecoder.decode(byteArrayOf(), 242))
                    cont.resume(true)
                }
            }
        }
        return Result.success(true)
    }

    override val name: String
        get() = StringObfuscator.decode(byteArrayOf(), 142)
}
