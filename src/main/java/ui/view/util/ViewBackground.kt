package ui.view.util

import android.graphics.drawable.Drawable
import android.view.View

/** Puts [drawable] behind the view's content. */
fun View.applyBackground(drawable: Drawable?) {
    background = drawable
}
