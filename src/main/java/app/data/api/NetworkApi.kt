package app.data.api

import app.crypto.codec.JsonUtils
import app.init.LogUtils
import app.request.payload.RequestWarp
import app.cache.util.SdkManager
import app.strings.codec.core.impl.StringDecoder
import app.net.response.ApiResponse
import app.net.response.ApiResponse2
import app.weather.data.model.WeatherInfo
import app.weather.hourly.HourlyForecast
import app.weather.summary.MinutelyResult
import app.weather.data.model.airquality.ForecastSummary
import com.stringguard.runtime.decode.ByteStringDecoder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object NetworkApi {
    /** The setting that points the weather API at another server (a stand-in on this machine); unset, the app's own. */
    const val BASE_URL_SETTING = "weather.api.baseUrl"

    // Lazy 委托确保进程内只创建一次 API 接口实例（线程安全）
    // 作用：
    // - 延迟初始化，首次使用并发调用时只初始化一次；
    private val serviceLazy = lazy {
        // 从 SdkManager 读取后端基址
        val base = System.getProperty(BASE_URL_SETTING) ?: SdkManager.getValueFor(StringDecoder.decode(byteArrayOf(), 227))
        LogUtils.d(StringDecoder.decode(byteArrayOf(), 210) + base)
        Retrofit.Builder().run {
            baseUrl(base)
            // RxJava 适配器：
            // - Schedulers.io()：在 IO 线程执行网络请求；
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            // 响应转换器
            addConverterFactory(GsonConverterFactory.create())
            build()
        }.create(WeatherApi::class.java)
    }
    private val service: WeatherApi get() = serviceLazy.value

    /**
     * 订阅“当前”预报
     * 参数：
     * ---------------------------------------
     * @param latitude 纬度
     * @param longitude 经度
     * @param force 是否强制刷新
     * @return Flow<ApiResponse<WeatherInfo>?>
     */
    suspend fun fetchCurrent(
        latitude: Double,
        longitude: Double,
        force: Boolean = false
    ): Flow<ApiResponse<WeatherInfo>?> {
        // - steps=24；
        // - begin 使用默认值；
        val requestBody = buildRequestBody(RequestWarp(latitude, longitude, 24, force),
            StringDecoder.decode(byteArrayOf(), 201))
        return toFlow {service.realtime(requestBody)}
    }

    fun buildRequestBody(
        data: RequestWarp,
        tag: String
    ): RequestBody {
        val map = hashMapOf(
            ByteStringDecoder.decode(byteArrayOf(), 23) to data.longitude,
            ByteStringDecoder.decode(byteArrayOf(), 7) to data.latitude,
            StringDecoder.decode(byteArrayOf(), 108) to data.steps,
            ByteStringDecoder.decode(byteArrayOf(), 137) to data.begin,
            StringDecoder.decode(byteArrayOf(), 81) to data.force,
            StringDecoder.decode(byteArrayOf(), 161) to StringDecoder.decode(byteArrayOf(), 71)
        )
        LogUtils.d(StringDecoder.decode(byteArrayOf(), 82) + "$tag $map")
        return JsonUtils.toJson(map)!!.toRequestBody()
    }

    /**
     * 订阅逐小时时间序列
     * ---------------------------------------
     * @param latitude 纬度
     * @param longitude 经度
     * @param force 是否强制刷新
     * @return Flow<ApiResponse<HourlyForecast>?>
     */
    suspend fun fetchHourly(
        latitude: Double,
        longitude: Double,
        force: Boolean = false
    ): Flow<ApiResponse<HourlyForecast>?> {
        // - steps=15；
        // - begin=当前时间戳（秒）：表示从当前时刻开始；
        val now = System.currentTimeMillis() / 1000
        val requestBody = buildRequestBody(RequestWarp(latitude, longitude, 15, force, now),
            StringDecoder.decode(byteArrayOf(), 73))
        return toFlow {service.hourly(requestBody)}
    }

    /**
     * 订阅“每日”时间序列
     * ---------------------------------------
     * @param latitude 纬度
     * @param longitude 经度
     * @param force 是否强制刷新
     * @return Flow<ApiResponse<ForecastSummary>?>
     */
    suspend fun fetchDaily(
        latitude: Double,
        longitude: Double,
        force: Boolean = false
    ): Flow<ApiResponse<ForecastSummary>?> {
        // - steps、begin 均使用默认值；
        val requestBody = buildRequestBody(RequestWarp(latitude, longitude, force = force),
            StringDecoder.decode(byteArrayOf(), 225))
        return toFlow { service.daily(requestBody) }
    }


    /**
     * 订阅“当前灾害”时间序列
     * ---------------------------------------
     * @param latitude 纬度
     * @param longitude 经度
     * @param force 是否强制刷新
     * @return Flow<ApiResponse<MinutelyResult>?>
     */
    suspend fun fetchAlerts(
        latitude: Double,
        longitude: Double,
        force: Boolean = false
    ): Flow<ApiResponse<MinutelyResult>?> {
        val requestBody = buildRequestBody(RequestWarp(latitude, longitude, force = force),
            ByteStringDecoder.decode(byteArrayOf(), 7))
        return toFlow { service.minutely(requestBody) }
    }

    /**
     * 统一的 Flow 封装工具
     * ---------------------------------------
     * 作用：
     * - 将挂起接口的返回结果转换为 Kotlin Flow（在 IO 调度器上执行）；
     * - 自动处理成功和异常情况：
     *   ✅ 成功：发出 ApiResponse2.data（可能为 null），不成功时不发出任何值
     *   ❌ 失败：捕获异常并发出 null，避免中断 Flow；
     */
    suspend fun <T: Any> toFlow(block: suspend () -> ApiResponse2<ApiResponse<T>>):
            Flow<ApiResponse<T>?> {
        return flow {
            val apiResponse2 = block()
            if (apiResponse2.isSuccess()) {
                emit(apiResponse2.data)
            }
        }.catch {
            emit(null)
            it.printStackTrace()
            LogUtils.w(it.toString())
        }.flowOn(Dispatchers.IO)
    }
}
