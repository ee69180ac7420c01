package app.ads.config

import com.google.gson.annotations.SerializedName

/**
 * Ad code IDs schema
 */
class AdCodeConfig {
    @SerializedName(value = "interstitialCodeId")
    private var interstitialCodeId: String = ""

    @SerializedName(value = "preAdCodeId")
    private var preAdCodeId: String = ""

    @SerializedName(value = "excitingAdCodeId")
    private var excitingAdCodeId: String = ""

    @SerializedName(value = "bannerCodeId")
    private var bannerCodeId: String = ""

    @SerializedName(value = "minAdCodeId")
    private var minAdCodeId: String = ""

    @SerializedName(value = "sdkAppid")
    private var sdkAppid: String = ""

    fun getInterstitialCodeId(): String = interstitialCodeId
    fun setInterstitialCodeId(interstitialCodeId: String) {
        this.interstitialCodeId = interstitialCodeId
    }

    fun getPreAdCodeId(): String = preAdCodeId
    fun setPreAdCodeId(preAdCodeId: String) {
        this.preAdCodeId = preAdCodeId
    }

    fun getExcitingAdCodeId(): String = excitingAdCodeId
    fun setExcitingAdCodeId(excitingAdCodeId: String) {
        this.excitingAdCodeId = excitingAdCodeId
    }

    fun getBannerCodeId(): String = bannerCodeId
    fun setBannerCodeId(bannerCodeId: String) {
        this.bannerCodeId = bannerCodeId
    }

    fun getMinAdCodeId(): String = minAdCodeId
    fun setMinAdCodeId(minAdCodeId: String) {
        this.minAdCodeId = minAdCodeId
    }

    fun getSdkAppid(): String = sdkAppid
    fun setSdkAppid(sdkAppid: String) {
        this.sdkAppid = sdkAppid
    }
}
