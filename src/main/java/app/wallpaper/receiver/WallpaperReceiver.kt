/*
 * On a matching broadcast action, the receiver pushes a random string into a state flow. A
 * coroutine started at construction debounces those values. For the latest one, it reports
 * wallpaper state and tracks an event saying whether the active live wallpaper comes from this
 * app's package.
 */
package app.wallpaper.receiver

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.binding4.WallpaperKeeper
import app.events2.AppContext
import app.cache.util.EventTracker
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.obfuscator.strings.runtime.StringUnpacker
import app.util.coroutine.launchCoroutine
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class WallpaperReceiver : BroadcastReceiver() {

    /**
     * Starts as an empty string, which the collector also receives, so one report runs about 500
     * ms after construction. StateFlow skips equal consecutive values, which is why each broadcast
     * emits a random number string.
     */
    val changeEvents: MutableStateFlow<String> = MutableStateFlow("")

    init {
        launchCoroutine {
            // Broadcasts arriving within 500 ms of each other produce one report. collectLatest
            // cancels a report still running when a newer value arrives.
            changeEvents.debounce(500).collectLatest {
                WallpaperKeeper.reportWallpaperState(AppContext.getApplication())

                // Report whether the active live wallpaper belongs to this app
                val wallpaperInfo = WallpaperManager.getInstance(AppContext.getApplication()).wallpaperInfo
                // wallpaperInfo is null for a static wallpaper, so that case tracks the second
                // event.
                if (wallpaperInfo?.packageName == AppContext.getApplication().packageName) {
                    EventTracker.track(StringDecoder.decode(byteArrayOf(), 146))
                } else {
                    EventTracker.track(StringDecoder.decode(byteArrayOf(), 27))
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Every other action, and a null intent, is ignored.
        when (intent?.action) {
            StringUnpacker.decode(byteArrayOf(), 213) -> {
                LogFacade.notice(StringDecoder.decode(byteArrayOf(), 19))
                changeEvents.tryEmit(Random.nextInt().toString())
            }
        }
    }

}
