/*
 * Tracks whether the device's live wallpaper is this app's LiveWallpaperService and drives the
 * steps that set it up. openWallpaperPicker resets the LiveData and starts the system picker. It
 * then waits up to 5 seconds for setWallpaperState to publish a starting value, and reports the
 * wallpaper as inactive if none arrives. reportWallpaperState later checks the real wallpaper,
 * records an event and publishes the active, starting and flag states on the main thread.
 * enableService routes to the service twice, 5 seconds apart. init must run before
 * applicationContext is read.
 */
package app.binding4

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.binding.base.mainScope
import app.binding.locator.ServiceLocator
import app.binding3.PlatformCheck
import app.cache.util.EventTracker
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.text.codec.StringCodec
import com.prisanex.service.LiveWallpaperService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object WallpaperKeeper {
    /**
     * Set once, by the first successful init call.
     */
    private var application: Application? = null
    private val logger
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 126))

    /**
     * This is a var because resetLiveData swaps in a new instance. Observers that subscribed
     * through getActiveLiveData earlier keep watching the old instance.
     */
    private var _activeLiveData = MutableLiveData<Boolean>()
    fun getActiveLiveData(): LiveData<Boolean> = _activeLiveData

    private val _flagLiveData = MutableLiveData<Boolean>()
    val flagState: LiveData<Boolean>
        get() = _flagLiveData

    private var _startingLiveData = MutableLiveData<Boolean>()
    val startingState: LiveData<Boolean>
        get() = _startingLiveData

    /**
     * compareAndSet makes the first init call win, so later contexts are ignored.
     */
    private val initialized = AtomicBoolean(false)

    fun init(context: Context) {
        if (initialized.compareAndSet(false, true)) {
            application = (context as? Application)
                ?: context.applicationContext as Application
        }
    }


    fun isInitialized(): Boolean = initialized.get()


    /**
     * Throws NullPointerException if read before init.
     */
    val applicationContext: Context
        get() = application!!

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun resetLiveData() {
        // Fresh instances hold no value, so a later asFlow().first() waits for a new one rather
        // than seeing a stale value.
        _activeLiveData = MutableLiveData()
        _startingLiveData = MutableLiveData()
    }

    fun reportWallpaperState(context: Context) {
        // The state is read once; both the event branch and the published values use this same
        // snapshot.
        val isActive = isWallpaperActive(context)

        if (isActive) {
            EventTracker.trackEvent(
                StringCodec.decode(byteArrayOf(), 16),
                mapOf(
                    StringCodec.decode(byteArrayOf(), 206) to
                            StringDecoder.decode(byteArrayOf(), 125)
                )
            )
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 77),
                mapOf(
                    StringCodec.decode(byteArrayOf(), 92) to
                            StringCodec.decode(byteArrayOf(), 64)
                )
            )
        }
        logger.debugTag(StringDecoder.decode(byteArrayOf(), 153) + isActive + "]")
        // Set _activeLiveData to corresponding state
        MainScope().launch {
            // Assigning value requires the main thread, which is why these assignments run inside
            // MainScope.
            _activeLiveData.value = isActive
            _startingLiveData.value = false
            _flagLiveData.value = false
        }

    }

    /**
     * This method assigns LiveData.value directly, so it must be called on the main thread.
     */
    fun openWallpaperPicker(context: Context) {
        if (isWallpaperActive(context)) {
            logger.debugTag(StringDecoder.decode(byteArrayOf(), 11))
            _activeLiveData.value = true

            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 177),
                mapOf(
                    StringDecoder.decode(byteArrayOf(), 189) to
                            StringCodec.decode(byteArrayOf(), 195)
                )
            )

            return
        }
        // Reset happens before the picker starts so the timeout watch below only reacts to a
        // starting value published after this call.
        resetLiveData()
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 154)).apply {
            putExtra(
                StringDecoder.decode(byteArrayOf(), 53), ComponentName(
                    context.packageName,
                    LiveWallpaperService::class.java.name
                )
            )
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK. Other
            // non-activity contexts are not checked here.
            if (context is Application) {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // If the picker cannot be started, active is set to false, but the timeout watch below
            // still runs.
            _activeLiveData.value = false
            logger.info(StringDecoder.decode(byteArrayOf(), 31) + e.message)
        }

        // Check startingLiveData
        scope.launch {
            // first() suspends until _startingLiveData holds a value, normally from
            // setWallpaperState (true) or reportWallpaperState (false). After 5000 ms with no
            // value, the result is null.
            val result = withTimeoutOrNull(5000) {
                var state = _startingLiveData.asFlow().first()
                logger.debugTag(StringDecoder.decode(byteArrayOf(), 55) + state)
                state
            }
            if (result == null) {
                logger.debugTag(
                    StringCodec.decode(
                        byteArrayOf(),
                        146
                    )
                )
                // postValue is used because this coroutine runs on the IO dispatcher.
                _activeLiveData.postValue(false)
            }
        }
    }


    fun updateFlagState(
        isActive: Boolean,
        success: Boolean
    ) {
        // The flag is true only when both arguments are true. For example, isActive true with
        // success false gives false, and isActive false gives false whatever success is.
        mainScope.launch {
            if (!isActive) {
                _flagLiveData.value = false
            } else {
                _flagLiveData.value = success
            }
        }
    }

    fun enableService(context: Context) {
        // Without the live wallpaper system feature, nothing is routed.
        if (!PlatformCheck.isSupported()) {
            logger.debugTag(StringCodec.decode(byteArrayOf(), 32))
            return
        }

        if (isWallpaperActive(context)) {
            logger.debugTag(StringDecoder.decode(byteArrayOf(), 78))
            return
        }

        logger.debugTag(StringDecoder.decode(byteArrayOf(), 84))

        // When ServiceLocator has no intent router, this route and the delayed one both do
        // nothing.
        ServiceLocator.getIntentRouter()?.openRoute(context, LiveWallpaperService::class.java.name)

        // Route to the service once more after a delay
        scope.launch {
            // The second route runs 5 seconds later whether or not the first one took effect, and
            // it holds the passed context until then.
            delay(5000)

            ServiceLocator.getIntentRouter()
                ?.openRoute(context, LiveWallpaperService::class.java.name)
        }
    }

    fun isWallpaperActive(context: Context): Boolean {
        // A static wallpaper has null wallpaperInfo, so the comparison is false. The result is
        // true only when the live wallpaper's package equals this app's package.
        return WallpaperManager.getInstance(context.applicationContext).wallpaperInfo?.packageName ==
                context.packageName
    }

    // Marks the starting state and records the given flag state
    fun setWallpaperState(isActive: Boolean) {
        MainScope().launch {
            // Publishing a starting value ends the wait in openWallpaperPicker before its 5-second
            // timeout.
            _startingLiveData.value = true
            _flagLiveData.value = isActive
        }
    }
}
