package app.wallpaper.receiver

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.binding4.WallpaperKeeper
import app.events2.AppContext
import com.obfuscator.strings.runtime.StringUnpacker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The wallpaper module's start: the wallpaper state keeper gets the application, and [WallpaperReceiver] hears
 * each wallpaper change under the action it answers (a broadcast that reaches only receivers registered in code).
 */
object WallManager {
    private val initialized = AtomicBoolean(false)

    fun initialize() {
        if (!initialized.compareAndSet(false, true)) return
        val application = AppContext.getApplication()
        WallpaperKeeper.init(application)
        ContextCompat.registerReceiver(
            application, WallpaperReceiver(), IntentFilter(StringUnpacker.decode(byteArrayOf(), 213)),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
