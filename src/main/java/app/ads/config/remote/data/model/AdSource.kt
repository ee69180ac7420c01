package app.ads.config.remote.data.model

import com.common.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName

data class AdSource(
    @SerializedName("tool")
    var logTag: String?,
    @SerializedName("n1")
    var n1: String?,
    @SerializedName("o1")
    var o1: String?,
    @SerializedName("phone")
    var loaded: String? = "",
    @SerializedName("ggl")
    var ggl: String? = "",
    @SerializedName("ccy")
    var ccy: String? = "",
    @SerializedName("wd")
    var wd: String? = "",
    @SerializedName("lottery")
    var lottery: String? = "",
    @SerializedName("yx")
    var yx: String? = "",
    @SerializedName("p1")
    var p1: String? = "",
    @SerializedName("csy")
    var csy: String? = "",
    @SerializedName("r_enable")
    var rEnable: String? = StringDecoder.decode(byteArrayOf(), 159),
    @SerializedName("r_enable2")
    var rEnable2: String? = app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 254),
    @SerializedName("r_report")
    var rReport: String? = StringDecoder.decode(byteArrayOf(), 111),
    @SerializedName("c_enable")
    var cEnable: String? = StringDecoder.decode(byteArrayOf(), 160),
    @SerializedName("z_enable")
    var zEnable: String = app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 62),
    @SerializedName("z_actType")
    var zActType: String = app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 222),
) {
    fun isN1Match() = n1 == app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 165)
    fun isP1Match() = p1 == app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 45)
    fun isLogTagMatch() = logTag == StringDecoder.decode(byteArrayOf(), 192)
    fun isLoadedMatch() = loaded == StringDecoder.decode(byteArrayOf(), 243)
    fun isCcyMatch() = ccy == app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 255)
    fun isWdMatch() = wd == StringDecoder.decode(byteArrayOf(), 187)
    fun isLotteryMatch() = lottery == app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 139)
    fun isGglMatch() = ggl == StringDecoder.decode(byteArrayOf(), 197)
    fun isZEnableOther() = zEnable != StringDecoder.decode(byteArrayOf(), 184)
    fun isRReportMatch() = rReport.isNullOrEmpty().let { if (it) null else rReport } == StringDecoder.decode(byteArrayOf(), 83)
    fun isYxEmptyOrMatch() = if (yx.isNullOrEmpty()) true else yx == StringDecoder.decode(byteArrayOf(), 83)
    fun isCsyMatch() = csy.isNullOrEmpty().let { if (it) null else csy } == StringDecoder.decode(byteArrayOf(), 245)

    fun isCEnableMatch(): Boolean {
        val enable = if (cEnable.isNullOrEmpty()) null else cEnable
        val targetEnable = StringDecoder.decode(byteArrayOf(), 253)

        return enable == targetEnable
    }

    fun isREnableMatch(): Boolean {
        val isEnableMatch = rEnable?.let {
            it == StringDecoder.decode(byteArrayOf(), 165)
        } ?: true
        return isEnableMatch
    }

    fun isREnable2Match(): Boolean {
        val isEnable2Match = rEnable2?.let {
            it == app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 244)
        } ?: true
        return isEnable2Match
    }

    override fun toString(): String {
        return app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 234) + logTag + app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 158) + n1 + app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 60) + o1 + StringDecoder.decode(byteArrayOf(), 208) + loaded +
                app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 200) + lottery + StringDecoder.decode(byteArrayOf(), 106) + ggl + StringDecoder.decode(byteArrayOf(), 193) + ccy +
                app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 194) + yx + StringDecoder.decode(byteArrayOf(), 13) + p1 + app.text.crypto.core.util.StringDecoder.decode(byteArrayOf(), 118) + csy
    }
}
