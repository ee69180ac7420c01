/*
 * A builder over the activity window's insets controller. fullScreen only records the choice and
 * commit applies it, so nothing changes on screen until commit is called.
 */
package app.widget.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window style of an activity: `of(activity).fullScreen(true).commit()` hides the system bars. */
class StatusBarStyle private constructor(private val activity: Activity) {
    private var fullScreen = false

    fun fullScreen(fullScreen: Boolean): StatusBarStyle = apply { this.fullScreen = fullScreen }

    fun commit() {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullScreen) {
            // With the bars hidden, a swipe from the screen edge shows them for a while, and they
            // hide again afterwards.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // A commit with fullScreen false, which is the default, shows both bars again.
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity): StatusBarStyle = StatusBarStyle(activity)
    }
}
