/*
 * Lazily builds one Retrofit client for the attribution service and hands out AttributionApi
 * proxies from it. The base URL is the BASE_URL_SETTING system property when set, otherwise a
 * decoded built-in value; responses are parsed with Gson.
 */
package app.ad.api

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.core.lib.base.data.http.HttpClientFactory
import app.text.crypto.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider {
    /** A system property that points the attribution service at another server (a test's loopback one). */
    const val BASE_URL_SETTING = "attribution.api.baseUrl"

    private val tag = StringDecoder.decode(byteArrayOf(), 212);
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one Retrofit and the
     * property is read only once; setting it afterwards has no effect.
     */
    private val serviceLazy = lazy {
        val c = HttpClientFactory.getClient(true, false)
        val b = Retrofit.Builder();
        b.baseUrl(
            System.getProperty(BASE_URL_SETTING) ?: StringDecoder.decode(byteArrayOf(), 53),
        )
        b.client(c)
        // Calls returning RxJava3 types are subscribed on Schedulers.io(), so callers need not add
        // subscribeOn.
        b.addCallAdapterFactory(
            RxJava3CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        b.addConverterFactory(
            GsonConverterFactory.create()
        )
        b.build()
    }

    private val retrofit: Retrofit get() = serviceLazy.value

    /**
     * Each call creates a new proxy, but all of them share the same Retrofit and HTTP client.
     */
    fun getAdApi(): AttributionApi {
        return retrofit.create(AttributionApi::class.java)
    }
}
