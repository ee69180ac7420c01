package app.binding3

import android.content.pm.PackageManager
import app.core.startup.AppContextHolder

/** Whether the device can run the app's live wallpaper, which the keep-alive wallpaper and its prompts need. */
object PlatformCheck {
    @JvmStatic
    fun isSupported(): Boolean =
        AppContextHolder.getContext().packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
}
