package app.ui.dialog2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Overlay helper
 */
open class OverlayHelper(activity: Activity, @LayoutRes layoutResId: Int, inflateCallback: InflateCallback? = null) {

    var view: View = run {
        val decorView = activity.window.decorView as FrameLayout
        val layoutView =
            LayoutInflater.from(activity).inflate(layoutResId, decorView, false).apply {
                visibility = View.GONE
                setOnClickListener {
                    if (this@OverlayHelper.clickable) {
                        this@OverlayHelper.hide() // Click to hide the OverlayHelper.
                    }
                }
                decorView.addView(this)
                inflateCallback?.onViewInflated(this)
            }
        layoutView
    }

    /**
     * The view when you click, whether to close this OverlayHelper
     * The default value is true.
     * true:Click to close
     */
    var clickable = true

    fun isVisible(): Boolean {
        return view.visibility == View.VISIBLE
    }

    open fun show() {
        view.visibility = View.VISIBLE
    }

    open fun hide() {
        view.visibility = View.INVISIBLE
    }

    /**
     * Inflate View end Callback
     */
    interface InflateCallback {
        fun onViewInflated(view: View)
    }
}
