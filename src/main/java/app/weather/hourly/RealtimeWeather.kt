package app.weather.hourly

import app.text.crypto.StringDecoder
import com.common.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName

/**
 * 逐小时天气数据
 *
 * @property airQuality 空气质量数据
 * @property apparentTemperature 体感温度
 * @property cloudrate 云覆盖率
 * @property description 逐小时天气描述
 * @property dswrf 短波辐射通量密度
 * @property humidity 相对湿度
 * @property precipitation 降水强度
 * @property pressure 气压
 * @property skycon 逐小时天气状况
 * @property status 服务状态
 * @property temperature 逐小时温度预报
 * @property visibility 能见度
 * @property wind 风速风向
 */
data class RealtimeWeather(
    @SerializedName("air_quality") val airQuality: AirQualityData,
    @SerializedName("apparent_temperature") val apparentTemperature: List<Any>,
    @SerializedName("cloudrate") val cloudrate: List<Any>,
    @SerializedName("description") val description: String,
    @SerializedName("dswrf") val dswrf: List<Any>,
    @SerializedName("humidity") val humidity: List<Any>,
    @SerializedName("precipitation") val precipitation: List<Any>,
    @SerializedName("pressure") val pressure: List<Any>,
    @SerializedName("skycon") val skycon: List<Any>,
    @SerializedName("status") val status: String,
    @SerializedName("temperature") val temperature: List<Any>,
    @SerializedName("visibility") val visibility: List<Any>,
    @SerializedName("wind") val wind: List<Any>
) {
    // 字段标签以编码形式保存，运行时解码
    override fun toString(): String =
        TextDecoder.decode(byteArrayOf(), 44) + airQuality +
            TextDecoder.decode(byteArrayOf(), 218) + apparentTemperature +
            TextDecoder.decode(byteArrayOf(), 207) + cloudrate +
            StringDecoder.decode(byteArrayOf(), 213) + description +
            TextDecoder.decode(byteArrayOf(), 130) + dswrf +
            StringDecoder.decode(byteArrayOf(), 36) + humidity +
            StringDecoder.decode(byteArrayOf(), 33) + precipitation +
            StringDecoder.decode(byteArrayOf(), 212) + pressure +
            TextDecoder.decode(byteArrayOf(), 108) + skycon +
            TextDecoder.decode(byteArrayOf(), 166) + status +
            TextDecoder.decode(byteArrayOf(), 148) + temperature +
            StringDecoder.decode(byteArrayOf(), 0) + visibility +
            StringDecoder.decode(byteArrayOf(), 208) + wind + ")"
}
