/*
 * Gson-mapped event record whose counters and action type are strings, with checks against decoded
 * constants, an integer view of the action type and a labelled text form.
 */
package app.config.model

import app.common.text.TextDecoder
import com.google.gson.annotations.SerializedName
import com.strings.codec.core.StringDecoder

data class TrackEvent(
    @SerializedName("atCtr") var attrCounter: String? = null,
    @SerializedName("atTime") var attrTime: Long = 0,
    @SerializedName("reportCtr") var reportCounter: String? = TextDecoder.decode(byteArrayOf(), 192),
    @SerializedName("actType") var actionType: String = StringDecoder.decode(byteArrayOf(), 237),
    @SerializedName("sfCtr") var sfCounter: String? = StringDecoder.decode(byteArrayOf(), 203),
    @SerializedName("scit") var scene: String? = TextDecoder.decode(byteArrayOf(), 210),
) {
    /**
     * The constant is decoded again on every access.
     */
    val isAttrCounterDefault: Boolean
        get() = attrCounter == TextDecoder.decode(byteArrayOf(), 56)

    val isReportCounterDefault: Boolean
        get() = reportCounter == StringDecoder.decode(byteArrayOf(), 172)

    /**
     * Any parse failure, whether non-numeric or outside Int range, yields 0, so "12" gives 12 and
     * "abc" gives 0.
     */
    val actionTypeAsInt: Int
        get() = try {
            actionType.toInt()
        } catch (e: Exception) {
            0
        }

    /**
     * Joins decoded labels with each field in declaration order and ends with a parenthesis; null
     * fields appear as "null".
     */
    override fun toString(): String {
        return TextDecoder.decode(byteArrayOf(), 152) + attrCounter +
            StringDecoder.decode(byteArrayOf(), 136) + attrTime +
            TextDecoder.decode(byteArrayOf(), 246) + reportCounter +
            TextDecoder.decode(byteArrayOf(), 205) + actionType +
            TextDecoder.decode(byteArrayOf(), 107) + sfCounter +
            StringDecoder.decode(byteArrayOf(), 20) + scene + ")"
    }
}
