package app.system.device.env

import android.os.Build
import java.util.Locale

/** The device's platform (its maker's ROM), and what HttpManager must do for it. */
object PlatformCheck {

    @JvmStatic
    fun check(): String = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)

    /** Whether finished activities need a moment before the app goes on: only on the makers listed here. */
    @JvmStatic
    fun needsFinishDelay(): Boolean = check() in DELAYED_FINISH

    private val DELAYED_FINISH = emptySet<String>()
}
