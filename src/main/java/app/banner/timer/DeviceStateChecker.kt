package app.banner.timer

import android.content.Context
import app.binding4.WallpaperKeeper

/** Device-state questions that the launch and analytics code asks before it routes or reports. */
object DeviceStateChecker {
    /** The activity class named by [className] (the app's home or launch activity); null when there is none. */
    @JvmStatic
    fun resolveHomeActivityClass(className: String?): Class<*>? =
        className?.let { runCatching { Class.forName(it) }.getOrNull() }

    /** Whether the live wallpaper in use is this app's. */
    @JvmStatic
    fun isWallpaperFromThisApp(context: Context): Boolean = WallpaperKeeper.isWallpaperActive(context)
}
