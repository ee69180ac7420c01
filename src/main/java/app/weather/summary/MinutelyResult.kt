package app.weather.summary

import app.text.crypto.StringDecoder
import com.common.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName

/** 逐分钟降水数据完整包装类 */
data class MinutelyResult(
    @SerializedName("forecast_keypoint") val forecastKeypoint: String,
    @SerializedName("minutely") val minutely: WeatherSummary,
    @SerializedName("primary") val primary: Int
) {
    // 字段标签以编码形式保存，运行时解码
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 18) + forecastKeypoint +
            StringDecoder.decode(byteArrayOf(), 145) + minutely +
            TextDecoder.decode(byteArrayOf(), 194) + primary + ")"
}
