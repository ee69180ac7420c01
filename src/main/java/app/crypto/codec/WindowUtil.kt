/*
 * Sets system bar colors, status bar transparency, fullscreen or immersive layout flags and the
 * display cutout mode on a Window, with SDK checks on the color, transparency and cutout calls.
 * The transparent, fullscreen and immersive setups all finish with enableDisplayCutout, so content
 * can extend into a cutout on API 28+. getStatusBarHeight stands apart: it reads a system
 * dimension and rescales it to the caller's density.
 */
package app.crypto.codec

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.text.crypto.strings.runtime.StringDecoder
import com.obfuscator.strings.runtime.StringCipher
import kotlin.math.roundToInt

@SuppressLint("ObsoleteSdkInt")
object WindowUtil {
    @SuppressLint("ObsoleteSdkInt")
    fun setStatusBarColor(w: Window, c: Int) {
        if (Build.VERSION.SDK_INT >= 21) w.statusBarColor = c
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun makeStatusBarTransparent(w: Window) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 21) {
            w.statusBarColor = Color.TRANSPARENT
            // Assigning systemUiVisibility replaces any earlier flags; these two let content draw
            // under the now transparent status bar.
            w.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else if (sdk >= 19) {
            w.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    fun setTransparentBars(w: Window) {
        makeStatusBarTransparent(w)
        enableDisplayCutout(w)
    }

    fun getStatusBarHeight(ctx: Context): Int {
        try {
            val system = Resources.getSystem()
            // getIdentifier returns 0 when nothing matches the decoded name, type and package,
            // which the id > 0 check turns into a result of 0.
            val id = system.getIdentifier(
                StringDecoder.decode(byteArrayOf(), 53),
                StringDecoder.decode(byteArrayOf(), 131),
                StringCipher.decode(byteArrayOf(), 127)
            )
            if (id > 0) {
                val rawPx = ctx.resources.getDimensionPixelSize(id)
                val sysPx = system.getDimensionPixelSize(id)
                // Keeps the system value unless it is smaller; otherwise rescales the app value by
                // system/app density, e.g. 72 px with system density 2.0 and app density 3.0 gives
                // 48.
                return if (sysPx >= rawPx) sysPx else (rawPx * system.displayMetrics.density / ctx.resources.displayMetrics.density).roundToInt()
            }
        } catch (_: Resources.NotFoundException) {}
        return 0
    }

    @SuppressLint("ObsoleteSdkInt")
    fun setNavigationBarColor(w: Window, c: Int) {
        if (Build.VERSION.SDK_INT >= 21) w.navigationBarColor = c
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun enableDisplayCutout(w: Window) {
        if (Build.VERSION.SDK_INT >= 28) {
            val p = w.attributes
            p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            w.attributes = p
        }
    }

    fun setFullscreenLayout(w: Window) {
        w.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        enableDisplayCutout(w)
    }

    fun setImmersiveMode(w: Window) {
        w.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            // Sticky immersive lets a swipe show the bars briefly before they hide again; like
            // setFullscreenLayout, this overwrites all earlier UI flags.
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        enableDisplayCutout(w)
    }

    fun setBarsColor(w: Window, c: Int) {
        setStatusBarColor(w, c)
        setNavigationBarColor(w, c)
    }
}
