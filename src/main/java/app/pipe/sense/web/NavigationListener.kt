package app.pipe.sense.web

import android.webkit.WebView

/** Told when the embedded page has finished loading. */
interface NavigationListener {
    fun onPageFinished(view: WebView?, url: String?)
}
