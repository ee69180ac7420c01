package app.weather.summary

import app.text.crypto.StringDecoder
import com.common.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName

/**
 * 逐分钟降水数据
 *
 * @property dataSource 数据源标识
 * @property description 降水描述文本
 * @property precipitation 每分钟降水强度
 * @property precipitation2h 未来2小时降水强度
 * @property probability 降水概率
 * @property status 服务状态
 */
data class WeatherSummary(
    @SerializedName("datasource") val dataSource: String,
    @SerializedName("description") val description: String,
    @SerializedName("precipitation") val precipitation: List<Float>,
    @SerializedName("precipitation_2h") val precipitation2h: List<Float>,
    @SerializedName("probability") val probability: List<Float>,
    @SerializedName("status") val status: String
) {
    // 字段标签以编码形式保存，运行时解码
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 251) + dataSource +
            StringDecoder.decode(byteArrayOf(), 91) + description +
            TextDecoder.decode(byteArrayOf(), 137) + precipitation +
            TextDecoder.decode(byteArrayOf(), 83) + precipitation2h +
            StringDecoder.decode(byteArrayOf(), 49) + probability +
            StringDecoder.decode(byteArrayOf(), 231) + status + ")"
}
