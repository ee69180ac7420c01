/*
 * Holds ad configuration that Gson reads from JSON. It covers the SDK type, two nested platform
 * configs and news-ad settings stored as strings. The helper methods parse those strings into
 * numbers or a flag, and fall back to fixed defaults when a value is not numeric. The class has a
 * no-argument constructor, so Gson keeps the field initializers as defaults for keys missing from
 * the JSON.
 */
package app.ads.config

import app.auth.navigation.model.AppIdRequest
import app.auth.navigation.model.LoginCredentials
import app.text.crypto.StringDecoder
import com.google.gson.annotations.SerializedName
import com.shared.text.codec.TextDecoder

class AdConfig {
    companion object {
        @JvmField
        val TITLE_TEXT = TextDecoder.decode(byteArrayOf(), 46)
        @JvmField
        val SUMMARY_TEXT = StringDecoder.decode(byteArrayOf(), 112)
        @JvmField
        val DETAIL_TEXT = StringDecoder.decode(byteArrayOf(), 104)
    }

    @SerializedName("tt")
    var ttConfig: AppIdRequest? = null
        /**
         * With a private setter, only this class, or Gson writing the field by reflection, can
         * assign it.
         */
        private set

    @SerializedName("baidu")
    var baiduConfig: LoginCredentials? = null
        private set

    /**
     * The isSdkType checks compare this exactly and case-sensitively, so an empty or unrecognized
     * value makes all three return false.
     */
    @SerializedName("sdkType")
    var sdkType: String = ""

    /**
     * 是否使用新闻广告
     * 参数： 1使用 2不使用
     */
    @SerializedName("useNewsAd")
    var useNewsAd: String = TextDecoder.decode(byteArrayOf(), 69)

    /**
     * 新闻详情页优先展示类型
     */
    @SerializedName("newsFirstAd")
    var newsFirstAd: String = StringDecoder.decode(byteArrayOf(), 183)

    /**
     * 	新闻页广告展示间隔
     */
    @SerializedName("newsAdInterval")
    var newsAdInterval: String = StringDecoder.decode(byteArrayOf(), 211)

    /**
     * 新闻页广告字体大小调整
     */
    @SerializedName("newsFont")
    var newsFont: String = StringDecoder.decode(byteArrayOf(), 202)

    @SerializedName("appid")
    var appId: String = ""

    @SerializedName("code")
    var code: String = ""

    @SerializedName("appkey")
    var appKey: String = ""

    @SerializedName("list_msg")
    var listMsg: String = ""

    @Alias("s1")
    var alias1: String = ""

    @Alias("t1")
    var alias2: String = ""

    @SerializedName("video_back")
    var videoBack: String = ""

    @SerializedName("video_base")
    var videoBase: String = ""

    @SerializedName("related_msg")
    var relatedMsg: String = ""

    fun isSdkTypeA(): Boolean {
        return sdkType == StringDecoder.decode(byteArrayOf(), 177)
    }

    fun isSdkTypeB(): Boolean {
        return sdkType == StringDecoder.decode(byteArrayOf(), 130)
    }

    fun isSdkTypeC(): Boolean {
        return sdkType == StringDecoder.decode(byteArrayOf(), 120)
    }

    fun getNewsFontType(): Int {
        // toIntOrNull gives null for blank or non-integer text, so "2" yields 2 while "" or "1.5"
        // yields 1.
        return newsFont.toIntOrNull() ?: 1
    }

    fun getNewsFirstType(): Int {
        return newsFirstAd.toIntOrNull() ?: 1
    }

    fun getNewsAdIntervalSec(): Int {
        // A missing or non-numeric interval, such as "", falls back to 3.
        return newsAdInterval.toIntOrNull() ?: 3
    }

    fun isUseNewsAd(): Boolean {
        // Elvis binds tighter than ==, so this reads as (parsed ?: 0) == 1. "1" gives true, while
        // "2" or "x" (which becomes 0) gives false.
        return useNewsAd.toIntOrNull() ?: 0 == 1
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 58) + this.sdkType + StringDecoder.decode(byteArrayOf(), 24) + this.appId + TextDecoder.decode(byteArrayOf(), 240) + this.useNewsAd + StringDecoder.decode(byteArrayOf(), 99) + this.newsFirstAd + StringDecoder.decode(byteArrayOf(), 99) + this.newsAdInterval + TextDecoder.decode(byteArrayOf(), 169) + this.newsFont + "]"
    }

}
