package app.databinding.secondary

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

object WindowStyler {

    fun applyEdgeToEdge(window: Window): WindowStyler {
        setTransparentStatusBar(window)
        enableCutoutShortEdges(window)
        return this
    }

    /** Transparent status bar + lay out content behind it. */
    fun setTransparentStatusBar(window: Window) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window.statusBarColor = Color.TRANSPARENT
                val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.decorView.systemUiVisibility = flags
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /** Let short-edge display cutouts be part of the layout (API 28+). */
    fun enableCutoutShortEdges(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }
    }

    /**
     * @param isLight true -> dark icons for light bars; false -> light icons for dark bars.
     */
    fun setLightSystemBars(window: Window, isLight: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLight
        controller.isAppearanceLightNavigationBars = isLight
    }

    /** Lays out content behind the status bar and allows short-edge cutouts. */
    fun setImmersiveLayout(window: Window): WindowStyler {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        enableCutoutShortEdges(window)
        return this
    }
}
