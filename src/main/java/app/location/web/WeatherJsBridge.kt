package app.location.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.utils.common.GsonUtils
import app.weather.web.WebLocation

/**
 * The JS bridge of the location page that [LocationWebHelper] opens: the page reports the place it
 * found for the given coordinates as JSON; the bridge parses it and hands it to the listener on the
 * main thread (null when the page reports nothing readable).
 */
class WeatherJsBridge(private val webView: WebView) {
    private var locationListener: ((WebLocation?) -> Unit)? = null

    fun setLocationListener(listener: (WebLocation?) -> Unit) {
        locationListener = listener
    }

    @JavascriptInterface
    fun onLocation(json: String?) {
        val location = if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, WebLocation::class.java)
        webView.post { locationListener?.invoke(location) }
    }
}
