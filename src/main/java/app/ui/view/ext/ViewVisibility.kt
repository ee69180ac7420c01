package app.ui.view.ext

import android.view.View
import app.ui.fragment.hide as hideView
import app.ui.fragment.show as showView

/** Takes the view out of the layout. */
fun View.hide() = hideView()

/** Shows the view again. */
fun View.show2() = showView()
