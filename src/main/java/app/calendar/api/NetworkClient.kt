package app.calendar.api

import app.network.retrofit.RetrofitProvider
import app.strings.StringCipher
import com.stringguard.core.runtime.StringDecoder
import okhttp3.OkHttpClient

/**
 * 网络客户端：创建 CalendarApi 服务
 */
object NetworkClient {

    init {
        StringDecoder.decode(byteArrayOf(), 194)
    }

    /** The setting that points the calendar API at another server (a stand-in on this machine); unset, the app's own. */
    const val BASE_URL_SETTING = "calendar.api.baseUrl"

    @JvmStatic
    val baseUrl = System.getProperty(BASE_URL_SETTING) ?: (StringCipher.decode(byteArrayOf(), 57))

    private val apiLazy: Lazy<CalendarApi> = lazy {
        RetrofitProvider.instance.createService(baseUrl, CalendarApi::class.java) { builder ->
            addRequestInterceptor(builder!!)
        }
    }

    init {
        StringCipher.decode(byteArrayOf(), 156)
    }

    val api: CalendarApi
        get() = apiLazy.value

    private fun addRequestInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor(QueryParamInterceptor())
    }
}
