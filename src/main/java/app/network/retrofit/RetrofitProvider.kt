package app.network.retrofit

import android.os.Build
import androidx.collection.ArrayMap
import app.databinding.secondary.callback.Consumer2
import app.init.LogUtils
import com.text.codec.runtime.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import o00O0oo0.OooOOoo.OooOOoo.OooOOoo.oOo00O0o_2
import o0OOooo.o00O0
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object RetrofitProvider {
    init {
        StringDecoder.decode(byteArrayOf(), 130)
        ArrayMap<Any, Any>()
    }

    private val dispatcherLazy = lazy {
        Dispatcher()
    }

    fun getDispatcher(): Dispatcher {
        return dispatcherLazy.value
    }

    fun buildClient(configurer: Consumer2<OkHttpClient.Builder?>?): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.dispatcher(getDispatcher())
        clientBuilder.addInterceptor(HeaderInterceptor(app.text.crypto.StringDecoder.decode(byteArrayOf(), 218) + Build.VERSION.SDK_INT + ";"))
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        val message = ooOO0Oo.oO00Oo0.OooOOoo(LogSink())
        message.o00Oo0oo(ooOO0Oo.oO00Oo0.OooOOoo.OooOOoo_2.BODY)
        clientBuilder.addInterceptor(message)
        if (configurer != null) {
            configurer.accept(clientBuilder)
        }
        return clientBuilder.build()
    }

    fun <T> createService(baseUrl: String, tClass: Class<T>, configurer: Consumer2<OkHttpClient.Builder?>?): T {
        return newRetrofit(baseUrl, buildClient(configurer)).oO00Oo0(tClass)
    }

    fun newRetrofit(baseUrl: String, client: OkHttpClient): o00O0 {
        val b = o00O0.oO00Oo0_2()
        b.oOo00O0o(client)
        b.o00Oo0oo(baseUrl)
        b.OooOOoo(oOo00O0o_2.o0OOO0(Schedulers.io()))
        b.oO00Oo0(o0OOooo.oO00OO.OooOOoo.OooOOoo.o00O0oo0())
        b.OooOOoo(CallAdapterProvider.create())
        return b.o0OOO0()
    }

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

    class LogSink : ooOO0Oo.oO00Oo0.OooOOoo.oO00Oo0_2 {
        override fun OooOOoo(message: String) {
            LogUtils.i(app.text.crypto.StringDecoder.decode(byteArrayOf(), 1), message)
        }
    }
}
