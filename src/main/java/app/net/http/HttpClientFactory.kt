/*
 * Builds OkHttp clients and Retrofit services for the app, plus one helper that rewrites an
 * encrypted field inside a JSON body. Every client from createClient shares one Dispatcher and one
 * 10 MB disk cache, which live in lazy fields. getClient keeps at most four clients, one for each
 * pair of redirect and cache-control flags. init must run before the first client is built,
 * because the cache folder comes from AppContextHolder.
 */
package app.net.http

import android.os.Build

import androidx.collection.ArrayMap

import app.core.common.AppSettings
import app.livedata.ResultCallback
import app.common.util.http.adapter.DeferredCallAdapterFactory
import app.crypto.codec.network.AdConfig
import app.crypto.codec.AesCipher
import app.crypto.codec.AppContextHolder
import app.crypto.codec.StringStore

import app.text.crypto.codec.impl.StringDecoder

import com.shield.runtime.text.TextDecoder

import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 网络基础设施工厂：统一构建 OkHttpClient / Retrofit / API 接口。
 */
object HttpClientFactory {

    /** Gives the clients the application's cache folder. */
    @JvmStatic
    fun init(application: android.app.Application) {
        // Must run before any client is built, because the lazy cache reads
        // AppContextHolder.context.cacheDir on first use.
        AppContextHolder.initialize(application)
    }

    /** Set at start-up from the privacy marker. */
    @JvmStatic
    var debugLogging: Boolean = false

    /**
     * Always builds a fresh client/retrofit/service on each call.
     */
    fun <T> createApi(baseUrl: String, serviceClass: Class<T>, configurer: ResultCallback<OkHttpClient.Builder>? = null): T {
        // Each call gets a new client and Retrofit, but the dispatcher and disk cache are still
        // the shared lazy instances.
        val client = createClient(configurer)
        val retrofit = buildRetrofit(baseUrl, client)
        return retrofit.create(serviceClass)
    }

    private val logTag = StringDecoder.decode(byteArrayOf(), 245)

    /** 字段非空时经 AesCipher 处理后写回 JSON；否则原样返回。 */
    @Throws(JSONException::class)
    fun normalizeJsonBody(raw: String): String {
        // An empty string returns before parsing, and text that is not JSON makes JSONObject throw
        // JSONException.
        if (raw.isEmpty()) return raw
        val body = JSONObject(raw)
        if (body.has(StringDecoder.decode(byteArrayOf(), 116))) {
            // getString throws JSONException when the field is absent, and an empty value falls
            // through to return raw unchanged.
            body.getString(StringDecoder.decode(byteArrayOf(), 16))
                .takeIf { it.isNotEmpty() }
                ?.let {
                    val key = AesCipher.decryptBase64(it, logTag, logTag)
                    // The decrypted text's prefix decides whether it is parsed as a JSONArray or a
                    // JSONObject, and either parse throws on malformed text.
                    if (key.startsWith(StringDecoder.decode(byteArrayOf(), 85))) {
                        body.put(StringDecoder.decode(byteArrayOf(), 119), JSONArray(key))
                    } else {
                        body.put(TextDecoder.decode(byteArrayOf(), 182), JSONObject(key))
                    }
                    // Because let is inline, this return exits normalizeJsonBody itself, not only
                    // the lambda.
                    return body.toString()
                }
        }
        return raw
    }

    /**
     * 使用按配置缓存的共享 Client 构建 API。
     */
    fun <T> createApiCached(baseUrl: String, serviceClass: Class<T>, followRedirects: Boolean = false, cacheControl: Boolean = false): T {
        // The client is reused across calls with the same flags, but a new Retrofit is built every
        // time.
        val client = getClient(followRedirects, cacheControl)
        val retrofit = buildRetrofit(baseUrl, client)
        return retrofit.create(serviceClass)
    }

    /** 按传入 client 构建 Retrofit。 */
    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            client(client)
            baseUrl(baseUrl)
            // Retrofit tries call adapters in the order they are added, so the RxJava3 adapter
            // claims Rx return types first, and those calls subscribe on the io scheduler.
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(DeferredCallAdapterFactory.create())
        }.build()
    }

    /** 按配置缓存共享 Client。 */
    @Synchronized
    fun getClient(followRedirects: Boolean = false, cacheControl: Boolean = false): OkHttpClient {
        // For example, followRedirects=true and cacheControl=false gives the key "true:false".
        // @Synchronized stops two threads from both building a client for the same key.
        val key = cacheKey(followRedirects, cacheControl)
        return clientCache[key] ?: createClient(ClientBuilderConfigurer(followRedirects, cacheControl)).also {
            clientCache[key] = it
        }
    }

    private fun cacheKey(followRedirects: Boolean, cacheControl: Boolean)
        = "$followRedirects:$cacheControl"

    /** 所有 Client 共用同一个 Dispatcher。 */
    private val dispatcher by lazy {
        // Since every client shares this Dispatcher, its concurrency limits apply across all of
        // them together.
        Dispatcher()
    }

    /** 所有 Client 共用同一个磁盘缓存（一个目录只能有一个 Cache）。 */
    private val cache by lazy {
        // 10 * 1024 * 1024 is 10,485,760 bytes, kept in a subfolder of cacheDir.
        Cache(File(AppContextHolder.context.cacheDir, TextDecoder.decode(byteArrayOf(), 7)), 10 * 1024 * 1024L)
    }

    /**
     * 新建 OkHttpClient；[configurer] 可在构建前追加自定义设置。
     */
    fun createClient(configurer: ResultCallback<OkHttpClient.Builder>? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dispatcher(dispatcher)

        // 不允许系统代理时强制直连
        if (!AppSettings.getInstance().isProxyAllowed()) {
            // The setting is read only when the client is built, so clients already cached keep
            // their proxy behaviour.
            builder.proxySelector(DirectProxySelector())
        }

        // 10 MB 磁盘缓存
        builder.cache(cache)

        // 附加统一请求头（含 Android 版本）
        builder.addInterceptor(HeaderInterceptor(
            TextDecoder.decode(byteArrayOf(), 74) + "${Build.VERSION.SDK_INT}" + ";"
        ))

        // 连接 10 秒，读写 300 秒
        return builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor(HttpLogSink()).apply {
                // BODY level passes full headers and bodies of every exchange to HttpLogSink.
                level = HttpLoggingInterceptor.Level.BODY
            })
            // 调用方定制覆盖默认设置
            .apply { configurer?.accept(this) }
            .build()
    }

    class DirectProxySelector : ProxySelector() {
        /**
         * Every URI goes direct, so connectFailed has no proxy to mark as failed and does nothing.
         */
        override fun select(uri: URI): List<Proxy> = arrayListOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }

    private class HttpLogSink : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            StringStore.instance.debug(TextDecoder.decode(byteArrayOf(), 4), message)
        }
    }

    class HeaderInterceptor(val userAgent: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // An empty userAgent leaves the request untouched; otherwise header() replaces any
            // value already present under that name.
            return if (userAgent.isNotEmpty()) {
                chain.proceed(
                    request.newBuilder()
                        .header(TextDecoder.decode(byteArrayOf(), 214), userAgent)
                        .method(request.method, request.body)
                        .build()
                )
            } else chain.proceed(request)
        }
    }

    private class ClientBuilderConfigurer(
        private val followRedirects: Boolean,
        private val cacheControl: Boolean,
    ) : ResultCallback<OkHttpClient.Builder> {
        override fun accept(builder: OkHttpClient.Builder) {
            // Unless followRedirects is true, both plain and SSL redirects are switched off.
            if (!followRedirects) builder.followRedirects(false).followSslRedirects(false)
            if (cacheControl) builder.addInterceptor(CacheControlInterceptor())
        }
    }

    /** 条件不满足时改写响应头，附加 28 天对应的秒数。 */
    class CacheControlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // The response is rewritten only when no network is available: one header is removed
            // and another is set to a decoded prefix plus 2419200 (28 × 86400 seconds).
            return if (!AdConfig.isNetworkAvailable())
                response.newBuilder()
                    .removeHeader(StringDecoder.decode(byteArrayOf(), 130))
                    .header(
                        StringDecoder.decode(byteArrayOf(), 180),
                        StringDecoder.decode(
                            byteArrayOf(),
                            60
                        ) + TimeUnit.DAYS.toSeconds(28L)
                    ).build()
            else response
        }
    }

    /**
     * ArrayMap is not thread-safe, and here it is touched only inside the synchronized getClient.
     */
    private val clientCache = ArrayMap<String, OkHttpClient>()
}
