package app.view.ext

import android.view.View
import android.view.ViewGroup

/** Takes the view out of its parent, if it has one. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
