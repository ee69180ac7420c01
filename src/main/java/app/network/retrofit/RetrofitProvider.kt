/*
 * Builds OkHttp clients and Retrofit service proxies that all share one lazily created dispatcher.
 * createService passes the optional configurer to buildClient. buildClient sets the shared
 * dispatcher, a header interceptor, fixed timeouts and body-level logging, then lets the
 * configurer adjust the builder before building it. newRetrofit then wraps that client for the
 * given base URL with the RxJava 3 and deferred call adapters and the Gson converter.
 */
package app.network.retrofit

import android.os.Build
import androidx.collection.ArrayMap
import app.databinding.secondary.callback.Consumer2
import app.init.LogUtils
import com.text.codec.runtime.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.common.util.http.adapter.DeferredCallAdapterFactory

object RetrofitProvider {
    val instance: RetrofitProvider
        get() = this

    init {
        StringDecoder.decode(byteArrayOf(), 130)
        ArrayMap<Any, Any>()
    }

    /**
     * The dispatcher is created on first access and then reused, so every client from buildClient
     * shares one request queue and its concurrency limits.
     */
    private val dispatcherLazy = lazy {
        Dispatcher()
    }

    fun getDispatcher(): Dispatcher {
        return dispatcherLazy.value
    }

    fun buildClient(configurer: Consumer2<OkHttpClient.Builder?>?): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.dispatcher(getDispatcher())
        // The header value is a decoded prefix, then the SDK_INT number, then a semicolon, so on
        // SDK 33 it ends in "33;".
        clientBuilder.addInterceptor(HeaderInterceptor(app.text.crypto.StringDecoder.decode(byteArrayOf(), 218) + Build.VERSION.SDK_INT + ";"))
        // A connection must open within 10 seconds, but each read or write may then wait up to 300
        // seconds.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        val message = HttpLoggingInterceptor(LogSink())
        message.level = HttpLoggingInterceptor.Level.BODY
        clientBuilder.addInterceptor(message)
        // The configurer runs last, so it can override any setting above, and any interceptor it
        // adds runs after the logger.
        if (configurer != null) {
            configurer.accept(clientBuilder)
        }
        return clientBuilder.build()
    }

    fun <T> createService(baseUrl: String, tClass: Class<T>, configurer: Consumer2<OkHttpClient.Builder?>?): T {
        return newRetrofit(baseUrl, buildClient(configurer)).create(tClass)
    }

    fun newRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        val b = Retrofit.Builder()
        b.client(client)
        b.baseUrl(baseUrl)
        // Rx return types are subscribed on the io scheduler unless the caller picks another.
        b.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        b.addConverterFactory(GsonConverterFactory.create())
        // Retrofit asks call adapter factories in the order they were added, so the RxJava adapter
        // is tried before the deferred one.
        b.addCallAdapterFactory(DeferredCallAdapterFactory.create())
        return b.build()
    }

    /**
     * Sets one decoded header name to the given value on each request and replaces any value
     * already there. An empty value lets the request pass through unchanged.
     */
    class HeaderInterceptor(private val headerValue: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            if (headerValue.isNotEmpty()) {
                val requestWithHeader = originalRequest.newBuilder()
                    .header(StringDecoder.decode(byteArrayOf(), 243), headerValue)
                    .method(originalRequest.method, originalRequest.body)
                    .build()
                return chain.proceed(requestWithHeader)
            }
            return chain.proceed(originalRequest)
        }
    }

    /**
     * Sends each logging line to LogUtils.i under a decoded tag.
     */
    class LogSink : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtils.i(app.text.crypto.StringDecoder.decode(byteArrayOf(), 1), message)
        }
    }
}
