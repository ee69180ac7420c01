/*
 * Keeps one current Location2 in memory, stores it as JSON in a key-value store and pushes it to
 * observers through LiveData. Two paths feed it. requestLocation takes a device fix, transforms
 * the coordinates and loads a page in a WebView whose JavaScript bridge reports a WebLocation to
 * the caller's callback. startBackgroundSync fetches an IP-based location on the IO dispatcher,
 * then on the main thread builds a "lat,lng" string that parseLocation turns into a Location2 for
 * publishLocation. The enabled flag is only stored and read here.
 */
package app.location.web

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.init.LogUtils
import app.ipinfo.network.IpLocationFetcher
import app.location2.CoordinateTransform
import app.location2.LocationFinder
import app.storage.kv.LazyKvStore
import app.storage.kv.PrefsStore
import app.text.crypto.StringDecoder
import app.ui.fragment.UiUtils
import app.util5.LogFacade
import app.utils.common.GsonUtils
import app.weather.location.Location2
import app.weather.web.WebLocation
import com.cipher.text.StringCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocationWebHelper {
    /**
     * Exposing the Lazy itself lets code call isInitialized() without creating the store, while
     * cache creates it on first access.
     */
    val cacheLazy = lazy<PrefsStore> { LazyKvStore.getInstance() }
    val cache by cacheLazy

    val locationLiveData = MutableLiveData<Location2?>()

    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun getLastLocation(): Location2? {
        // While nothing has been published, each call re-reads and re-parses the stored JSON,
        // because the loaded value is not kept in lastLocation.
        return lastLocation ?: loadSavedLocation()
    }

    private var lastLocation: Location2? = null

    fun loadSavedLocation(): Location2? {
        val json = cache.getString(StringDecoder.decode(byteArrayOf(), 221), "")
        return GsonUtils.fromJson(json, Location2::class.java)
    }

    fun saveLocation(location: Location2?) {
        // A null location returns before touching the store, and a null JSON result skips the
        // write, so the previously saved value stays.
        GsonUtils.toJson(location ?: return)?.let { json ->
            cache.putString(StringDecoder.decode(byteArrayOf(), 180), json)
        }
    }

    fun publishLocation(location: Location2) {
        // The value is saved and stored in memory before observers are notified, so an observer
        // that calls getLastLocation sees this value.
        saveLocation(location)
        lastLocation = location
        locationLiveData.postValue(location)
    }

    /**
     * Uses setValue, so it must run on the main thread. When nothing can be loaded, it leaves
     * lastLocation and the LiveData unchanged.
     */
    fun refreshLocation() {
        loadSavedLocation()?.let {
            lastLocation = it
            locationLiveData.value = it
        }
    }

    private fun parseLocation(city: String, province: String, latlng: String, locationType: Int) {
        try {
            LogUtils.d(StringCipher.decode(byteArrayOf(), 254) + city + StringDecoder.decode(byteArrayOf(), 130) + latlng)
            // For "31.2,121.5" the latitude is 31.2 and the longitude is 121.5. Extra parts are
            // ignored, and fewer than two parts are dropped silently.
            val parts = latlng.split(",")
            if (parts.size >= 2) {
                val latitude = parts[0].toDouble()
                val longitude = parts[1].toDouble()
                val fullAddress = city
                val location = Location2(fullAddress, province, "", "", latitude, longitude)
                location.applyIndex(locationType)
                publishLocation(location)
            }
        } catch (e: Exception) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), 153) + e)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "MissingPermission")
    fun requestLocation(context: Context, onLocationChanged: (WebLocation?) -> Unit) {
        // MainScope runs on the main thread, which the WebView created later requires.
        MainScope().launch {
            val location = LocationFinder.getInstance(context).awaitCurrentLocation()
            loadLocationPage(location, context, onLocationChanged)
        }
    }

    // Converts the device coordinates and opens them in a page that reports back through the JS bridge.
    private fun loadLocationPage(location: Location?, context: Context, onLocationChanged: (WebLocation?) -> Unit) {
        LogFacade.traceMessage(StringCipher.decode(byteArrayOf(), 236), StringDecoder.decode(byteArrayOf(), 130) + location)
        // Without a fix, the callback gets null and no WebView is created.
        if (location == null) {
            onLocationChanged(null)
            return
        }
        // The longitude goes in first, and both results are joined in the order they are returned.
        val (b, g) = CoordinateTransform.INSTANCE.transform(location.longitude, location.latitude)
        val latlng = "$b,$g"

        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 176), StringDecoder.decode(byteArrayOf(), 36) + latlng)

        val webView = WebView(context)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = true
        webSettings.builtInZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setDomStorageEnabled(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val weatherJsBridge = WeatherJsBridge(webView)
        weatherJsBridge.setLocationListener(onLocationChanged)
        // The bridge is registered before loadUrl so that the page it loads can reach it.
        webView.addJavascriptInterface(weatherJsBridge, StringCipher.decode(byteArrayOf(), 32))
        webView.loadUrl(StringCipher.decode(byteArrayOf(), 36) + latlng)
    }

    fun startBackgroundSync() {
        GlobalScope.launch(Dispatchers.IO) {
            val ipLocation = IpLocationFetcher.fetchLocation()
            // Only the network call runs on IO. The toast and parseLocation run on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (ipLocation == null) {
                    LogUtils.e(StringDecoder.decode(byteArrayOf(), 25))
                    UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 103))
                } else {
                    // City and district are joined without a separator.
                    val locationString = ipLocation.city + ipLocation.district
                    val locationString2 = ipLocation.province
                    val latitude = ipLocation.getLocation().latitude
                    val longitude = ipLocation.getLocation().longitude
                    val latlng = "$latitude,$longitude"
                    val locationType = 1
                    parseLocation(locationString, locationString2, latlng, locationType)
                }
            }
        }
    }
}
