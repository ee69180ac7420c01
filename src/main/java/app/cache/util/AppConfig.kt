package app.cache.util

import android.app.Application
import app.security.root.RootChecker
import app.util5.LogFacade
import security.root.RootDetector

/**
 * The three gates that keep ads out: the ad session's filter (`app.databinding4.AppInitializer`) and the
 * ad tab's fragment sources (`app.fragment.routing`) ask them in this order, and each answers true when no
 * ad may show. The scene that a gate stopped (1 the session, 4 and 13 the tab pages) is logged.
 */
object AppConfig {

    /** The device or the package is one that gets no ads (the root detector's checks). */
    @JvmStatic
    fun isCompatible(application: Application): Boolean = RootDetector.isDeviceRooted()

    /** The remote profile has switched the ads off (its mode A). */
    @JvmStatic
    fun isDisabled(): Boolean = !RootChecker.isNotBlocked()

    /** One of the other conditions of the root checker (its resource flag, its stored switch) stops the ads. */
    @JvmStatic
    fun isAllowed(): Boolean = !RootChecker.checkDangerousState()

    @JvmStatic
    fun reportLevel(scene: Int) = stopped("compatible", scene)

    @JvmStatic
    fun applyLevel(scene: Int) = stopped("disabled", scene)

    @JvmStatic
    fun resetLevel(scene: Int) = stopped("allowed", scene)

    private fun stopped(gate: String, scene: Int) {
        LogFacade.trace("AppConfig: the gate $gate stopped the ads of scene $scene")
    }
}
