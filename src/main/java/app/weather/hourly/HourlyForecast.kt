package app.weather.hourly

import app.text.crypto.StringDecoder
import com.common.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName

/** 逐小时天气数据完整包装类 */
data class HourlyForecast(
    @SerializedName("forecast_keypoint") val forecastKeypoint: String,
    @SerializedName("hourly") val hourly: RealtimeWeather,
    @SerializedName("primary") val primary: Int
) {
    // 字段标签以编码形式保存，运行时解码
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 17) + forecastKeypoint +
            TextDecoder.decode(byteArrayOf(), 108) + hourly +
            TextDecoder.decode(byteArrayOf(), 184) + primary + ")"
}
