package app.weather.hourly

import com.common.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName

/**
 * 空气质量数据
 *
 * @property aqi 空气质量指数
 * @property pm25 PM2.5浓度
 */
data class AirQualityData(
    @SerializedName("aqi") val aqi: List<Any>,
    @SerializedName("pm25") val pm25: List<Any>
) {
    // 字段标签以编码形式保存，运行时解码
    override fun toString(): String =
        TextDecoder.decode(byteArrayOf(), 161) + aqi +
            TextDecoder.decode(byteArrayOf(), 214) + pm25 + ")"
}
