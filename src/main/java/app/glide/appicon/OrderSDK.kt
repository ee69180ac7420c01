package app.glide.appicon

import app.net.http.HttpClientFactory
import okhttp3.OkHttpClient

/** The OkHttp client that the app's Glide module hands to Glide's network loader on old Android versions. */
object OrderSDK {
    private val shared: OkHttpClient by lazy { HttpClientFactory.createClient() }

    @JvmStatic
    fun client(): OkHttpClient = shared
}
