/*
 * Holds one day's almanac record as read from JSON, where each Gson @SerializedName maps a short
 * key onto a nullable string field. Fields start null and have no public setters, so values arrive
 * only through deserialization, and only lunarDate and avoid are readable from outside. equals and
 * hashCode use all nine fields together, while hasContent checks only suitable and lunarDate, so
 * an entry with just other fields set counts as empty.
 */
package app.almanac.model

import app.text.crypto.StringDecoder
import com.core.text.codec.TextDecoder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlmanacEntry : Serializable {
    /**
     * 農曆日期
     */
    @SerializedName("yinli") var lunarDate: String? = null
        /**
         * private set keeps the value read-only for callers; Gson still fills the backing field by
         * reflection.
         */
        private set

    /**
     * 宜做的事
     */
    @SerializedName("yi") private var suitable: String? = null

    /**
     * 忌做的事
     */
    @SerializedName("ji") var avoid: String? = null
        private set

    /**
     * 五行
     */
    @SerializedName("wuxing") private var elements: String? = null

    /**
     * 凶神
     */
    @SerializedName("xiongshen") private var unluckyGods: String? = null

    /**
     * 吉神
     */
    @SerializedName("jishen") private var luckyGods: String? = null

    /**
     * 沖煞
     */
    @SerializedName("chongsha") private var clashes: String? = null

    /**
     * 公曆日期
     */
    @SerializedName("yangli") private var solarDate: String? = null

    /**
     * 百忌
     */
    @SerializedName("baiji") private var taboos: String? = null

    /**
     * @return 是否包含有效信息
     */
    fun hasContent() = suitable != null || lunarDate != null

    /**
     * Places a decoded label before each field's value in a fixed order; a null field shows as the
     * text null.
     */
    override fun toString() = "${TextDecoder.decode(byteArrayOf(), 114)}$suitable${StringDecoder.decode(byteArrayOf(), 119)}$lunarDate${StringDecoder.decode(byteArrayOf(), 203)}$elements${StringDecoder.decode(byteArrayOf(), 101)}$luckyGods${TextDecoder.decode(byteArrayOf(), 236)}$solarDate${StringDecoder.decode(byteArrayOf(), 191)}$taboos${StringDecoder.decode(byteArrayOf(), 99)}$clashes${StringDecoder.decode(byteArrayOf(), 65)}$unluckyGods${TextDecoder.decode(byteArrayOf(), 172)}$avoid)"

    /**
     * Two entries are equal only when all nine fields match pair by pair, with null matching null;
     * the check stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmanacEntry) return false
        if (suitable != other.suitable) return false
        if (lunarDate != other.lunarDate) return false
        if (elements != other.elements) return false
        if (luckyGods != other.luckyGods) return false
        if (solarDate != other.solarDate) return false
        if (taboos != other.taboos) return false
        if (clashes != other.clashes) return false
        if (unluckyGods != other.unluckyGods) return false
        if (avoid != other.avoid) return false
        return true
    }
    /**
     * Folds the nine fields in the same order as equals with multiplier 31, counting null as 0, so
     * equal entries hash alike; for example, with only suitable set to a string whose hash is h,
     * the result is h times 31 to the eighth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var hash = suitable?.hashCode() ?: 0
        hash = 31 * hash + (lunarDate?.hashCode() ?: 0)
        hash = 31 * hash + (elements?.hashCode() ?: 0)
        hash = 31 * hash + (luckyGods?.hashCode() ?: 0)
        hash = 31 * hash + (solarDate?.hashCode() ?: 0)
        hash = 31 * hash + (taboos?.hashCode() ?: 0)
        hash = 31 * hash + (clashes?.hashCode() ?: 0)
        hash = 31 * hash + (unluckyGods?.hashCode() ?: 0)
        hash = 31 * hash + (avoid?.hashCode() ?: 0)
        return hash
    }
}
