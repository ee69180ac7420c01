package app.pipe.sense.web

import android.app.Activity
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner

/** A web plug-in's helper for one page: attached to the page's activity and web view, told when pages finish. */
interface AssetFileResolver : NavigationListener {
    fun attachTo(activity: Activity, owner: LifecycleOwner, webView: WebView)
}
