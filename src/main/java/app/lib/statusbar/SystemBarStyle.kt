/*
 * Sets the light-appearance flags of a fragment's window bars through a small builder, where both
 * flags start false until init applies them.
 */
package app.lib.statusbar

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** Sets the system bars' icon colours of a fragment's window: `with(fragment).statusBarDarkFont(..).init()`. */
class SystemBarStyle private constructor(private val fragment: Fragment) {
    private var darkStatusBarFont = false
    private var darkNavigationBarIcon = false

    fun statusBarDarkFont(dark: Boolean): SystemBarStyle = apply { darkStatusBarFont = dark }

    fun navigationBarDarkIcon(dark: Boolean): SystemBarStyle = apply { darkNavigationBarIcon = dark }

    fun init() {
        // If the fragment has no activity yet, init does nothing and the settings are not applied.
        val window = fragment.activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Light appearance draws dark icons, so passing true gives dark status-bar text.
            isAppearanceLightStatusBars = darkStatusBarFont
            isAppearanceLightNavigationBars = darkNavigationBarIcon
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): SystemBarStyle = SystemBarStyle(fragment)
    }
}
